package it.lordador.nzuntachat.Tavolozza;

import java.awt.Color;

public class tratto{
private int x,y,z,v;
private Color mcol;

public tratto(int matirx,int matiry,int matirz,int matirv,Color col){
x=matirx;
y=matiry;
z=matirz;
v=matirv;
mcol=col;
}

public int getx0(){
return x;
}
public int gety0(){
return y;
}
public int getx1(){
return z;
}
public int gety1(){
return v;
}
public Color getcol(){
return mcol;
}

}
