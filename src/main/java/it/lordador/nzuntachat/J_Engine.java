/*
 * Reads chat commands from a peer's socket on its own thread and turns each one into a call on a
 * chatlist. Each command is a UTF string tag followed by the fields that tag needs, read in a
 * fixed order. A tag not listed here is read and skipped, so the stream stays aligned only while
 * the peer sends exactly these fields. The loop ends only when a read throws.
 */
package it.lordador.nzuntachat;

import it.lordador.nzuntachat.Utility.utils;

import java.awt.Color;
import java.io.DataInputStream;
import java.net.Socket;

public class J_Engine extends Thread{



private Socket mysocket=null;
private chatlist chatlisten=null;

public J_Engine(Socket mys, chatlist chatl){
  mysocket=mys;
  chatlisten=chatl;
}


public void run(){
  try{
    Color mycolore;
    int x0=0;int y0=0;int x1=0;int y1=0;
    DataInputStream MySocketInput= new DataInputStream(mysocket.getInputStream());
    while (true){
      // Blocks until the next tag arrives; every branch below is tested, but at most one tag can
      // match.
      String azio=MySocketInput.readUTF();
      if (azio.equals("dis")){
        // "dis" carries the two end points of a line as four ints and then a color code, read in
        // exactly this order.
        x0=MySocketInput.readInt();y0=MySocketInput.readInt();x1=MySocketInput.readInt();y1=MySocketInput.readInt();
        int colore=MySocketInput.readInt();
        // Codes go through utils.trovacol, so code 5 becomes blue and any unknown code becomes
        // white.
        mycolore=utils.trovacol(colore);
        chatlisten.dis(x0,y0,x1,y1,mycolore);
      }

      if (azio.equals("cha")){
        int colore=MySocketInput.readInt();
        mycolore=utils.trovacol(colore);
        chatlisten.changecolor(mycolore);
      }
      if (azio.equals("text")){
        String Contenutomsg=MySocketInput.readUTF();
        chatlisten.rec(Contenutomsg);
      }
      if (azio.equals("el")){
        chatlisten.eliminariga();
      }
      if (azio.equals("file")){
        // "file" carries the file name and then the port, both as strings, passed on unchanged.
        String nomefile=MySocketInput.readUTF();
        String porta=MySocketInput.readUTF();
        chatlisten.inviofile(nomefile,porta);
      }
      if (azio.equals("vuota")){
        chatlisten.eliminatutto();
      }
      if (azio.equals("end")){
        chatlisten.disconnetti();
      }
      if (azio.equals("coop")){
        chatlisten.cooperative();
      }
    }
  }
    catch (Exception e){
    // the link is gone without "end": tell the chat, unless this side closed it
    if (!mysocket.isClosed()) chatlisten.disconnetti();
    return;
    }


}



}
