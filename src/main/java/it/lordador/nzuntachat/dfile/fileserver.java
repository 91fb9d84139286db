/*
 * Accepts download connections on one port and hands each to its own myserverfile thread, together
 * with the shared set of paths offered so far. condividi can add paths from another thread while
 * run is serving, which is why the set is synchronized.
 */
package it.lordador.nzuntachat.dfile;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class fileserver extends Thread {

ServerSocket myser;
int porta;
Set<String> condivisi=Collections.synchronizedSet(new HashSet<String>());
public  fileserver(int porta_s){
porta=porta_s;
}

public void condividi(String path){
condivisi.add(path);
}

/**
 * The accept loop ends only through an IOException, such as a port already in use, which is
 * printed before the thread ends.
 */
public void run(){
try{
    myser= new ServerSocket(porta);
    while (true){
      Socket Client =myser.accept();
      new Thread(new myserverfile(Client,condivisi)).start();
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
