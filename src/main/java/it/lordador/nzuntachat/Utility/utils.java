/*
 * Maps between integer color codes 1 to 9 and a fixed set of nine AWT colors, used for the codes
 * read from the chat socket.
 */
package it.lordador.nzuntachat.Utility;

import java.awt.Color;

public class utils{

/**
 * Any code outside 1 to 9, including 0, falls back to white, the same result as code 9.
 */
public static Color trovacol(int numero){
  switch(numero) {
  case 1:
    return Color.red;
  case 2:
    return Color.black;
  case 3:
    return Color.green;
  case 4:
    return Color.yellow;
  case 5:
    return Color.blue;
  case 6:
    return Color.pink;
  case 7:
    return Color.orange;
  case 8:
    return Color.cyan;
  case 9:
    return Color.white;
  default:
    return Color.white;
}
}

/**
 * Inverse of trovacol; a color outside the nine returns 0, which trovacol turns back into white,
 * and any Color equal by value to a constant matches it.
 */
public static int coltoint(Color col){
  if (col.equals(Color.red)) return 1;
  if (col.equals(Color.black)) return 2;
  if (col.equals(Color.green)) return 3;
  if (col.equals(Color.yellow)) return 4;
  if (col.equals(Color.blue)) return 5;
  if (col.equals(Color.pink)) return 6;
  if (col.equals(Color.orange)) return 7;
  if (col.equals(Color.cyan)) return 8;
  if (col.equals(Color.white)) return 9;
  return 0;
}

}
