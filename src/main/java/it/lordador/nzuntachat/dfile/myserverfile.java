package it.lordador.nzuntachat.dfile;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class myserverfile extends Thread {
Socket mysocket=null;
String PATH;
File myfile;
public myserverfile(Socket mysock){mysocket=mysock;}
public void run(){
try{
 int bytesRead=0;
byte[] buffer=new byte[256];
 BufferedOutputStream bout=new BufferedOutputStream(mysocket.getOutputStream());
 DataInputStream inizio=new DataInputStream(mysocket.getInputStream());
 DataOutputStream outback=new DataOutputStream(bout);
      PATH = inizio.readUTF();
			FileInputStream in = new FileInputStream(PATH);
			myfile=new File(PATH);
			outback.writeLong(myfile.length());
			outback.writeUTF(myfile.getName());
			while ((bytesRead = in .read(buffer)) >-1){
			outback.write(buffer,0,bytesRead);
			}
			in.close();
			outback.close();
			mysocket.close();
		}catch(UnknownHostException e){
		System.err.println("Host non trovato");
		e.printStackTrace();
		}catch(IOException e){
		System.err.println("Problemi con il filesytem");
		e.printStackTrace();
		}
}
}
