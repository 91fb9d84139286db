/*
 * Holds one line segment, its two end points and its color, as stored by the drawing surface for
 * redrawing.
 */
package it.lordador.nzuntachat.Tavolozza;

import java.awt.Color;

public class tratto{
private int x0,y0,x1,y1;
private Color mcol;

public tratto(int x0,int y0,int x1,int y1,Color col){
this.x0=x0;
this.y0=y0;
this.x1=x1;
this.y1=y1;
mcol=col;
}

public int getx0(){
return x0;
}
public int gety0(){
return y0;
}
public int getx1(){
return x1;
}
public int gety1(){
return y1;
}
public Color getcol(){
return mcol;
}

}
