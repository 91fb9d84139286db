package it.lordador.nzuntachat.dfile;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class fileserver extends Thread {

ServerSocket myser;
int porta;
public  fileserver(int porttaa){
porta=porttaa;
}

public void run(){
try{
    myser= new ServerSocket(porta);
    while (true){
      Socket Client =myser.accept();
      new Thread(new myserverfile(Client)).start();
    }
}catch(UnknownHostException e){
  System.err.println("Host non trovato");
  e.printStackTrace();
}catch(IOException ioe){
  System.err.println("Errore nel filesystem o nella connesione");
   ioe.printStackTrace();
}
}

}
