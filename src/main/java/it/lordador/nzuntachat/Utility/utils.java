package it.lordador.nzuntachat.Utility;

import java.awt.Color;

public class utils{

public static Color trovacol(int el){
  switch(el) {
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

public static int coltoint(Color ela){
  if (ela.equals(Color.red)) return 1;
  if (ela.equals(Color.black)) return 2;
  if (ela.equals(Color.green)) return 3;
  if (ela.equals(Color.yellow)) return 4;
  if (ela.equals(Color.blue)) return 5;
  if (ela.equals(Color.pink)) return 6;
  if (ela.equals(Color.orange)) return 7;
  if (ela.equals(Color.cyan)) return 8;
  if (ela.equals(Color.white)) return 9;
  return 0;
}

}
