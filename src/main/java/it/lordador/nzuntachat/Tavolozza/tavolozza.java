/*
 * Provides a 300 by 300 drawing surface on a Label that paints from an off-screen image and keeps
 * every stroke in a list, so the image can be rebuilt after an undo or a background change. attiva
 * must run before disegna, sfondo or getimage, because until then current is null and paint draws
 * nothing.
 */
package it.lordador.nzuntachat.Tavolozza;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.util.Vector;

public class tavolozza extends Label{
private Image current;
private boolean attivo=false;
private Color sfondo=Color.white;
private Vector list=new Vector();
/**
 * Holds the number of strokes in list, so after a decrement it indexes the newest stroke.
 */
private int conto=0;

public void paint(Graphics mygrp){
if(attivo==true)
  mygrp.drawImage(current,0,0,null);
}

/**
 * Draws the new stroke straight onto the current image instead of rebuilding it, and records it
 * for later redraws.
 */
public void disegna(int x0,int y0,int x1,int y1,Color col){
Graphics mygrfx=current.getGraphics();
tratto el=new tratto(x0,y0,x1,y1,col);
list.add(el);
conto++;
mygrfx.setColor(col);
mygrfx.drawLine(el.getx0(),el.gety0(),el.getx1(),el.gety1());
repaint();
}

/**
 * Undoes the newest stroke by refilling a fresh image with the background and replaying the
 * remaining strokes in order; with none left only the background remains, and with no strokes at
 * all nothing happens.
 */
public void eliminaul(){
if(conto!=0){
conto--;
list.removeElementAt(conto);
if (conto!=0){
int i=0;
tratto temp=(tratto)list.elementAt(i);
current=createImage(300,300);
Graphics mygx=current.getGraphics();
mygx.setColor(sfondo);
mygx.fillRect(0,0,300,300);
mygx.setColor(temp.getcol());
mygx.drawLine(temp.getx0(),temp.gety0(),temp.getx1(),temp.gety1());
i++;
for(;i<conto;i++){
  temp=(tratto)list.elementAt(i);
  mygx.setColor(temp.getcol());
  mygx.drawLine(temp.getx0(),temp.gety0(),temp.getx1(),temp.gety1());
}
}
else{
current=createImage(300,300);
Graphics mygx=current.getGraphics();
mygx.setColor(sfondo);
mygx.fillRect(0,0,300,300);
}
repaint();
}
}

public void svuota(){
// Unlike eliminaul, which keeps the current background, this also resets the background to white.
sfondo=Color.white;
list.removeAllElements();
conto=0;
current=createImage(300,300);
Graphics mygrfx=current.getGraphics();
mygrfx.setColor(Color.white);
mygrfx.fillRect(0,0,300,300);
repaint();
}

public void attiva(){
current=createImage(300,300);
Graphics mygrfx=current.getGraphics();
mygrfx.setColor(Color.white);
mygrfx.fillRect(0,0,300,300);
attivo=true;
}

/**
 * Fills with the new color and then replays every stroke on top, so strokes survive the change;
 * after three strokes, sfondo(Color.blue) fills blue and redraws strokes 0, 1 and 2.
 */
public void sfondo(Color col){
sfondo=col;
Graphics mygrfx=current.getGraphics();
mygrfx.setColor(col);
mygrfx.fillRect(0,0,300,300);
if (conto!=0){
int i=0;
tratto temp=(tratto)list.elementAt(i);
mygrfx.setColor(temp.getcol());
mygrfx.drawLine(temp.getx0(),temp.gety0(),temp.getx1(),temp.gety1());
i++;
for(;i<conto;i++){
  temp=(tratto)list.elementAt(i);
  mygrfx.setColor(temp.getcol());
  mygrfx.drawLine(temp.getx0(),temp.gety0(),temp.getx1(),temp.gety1());
}
}
repaint();
}

public Image getimage(){
return current;
}


}
