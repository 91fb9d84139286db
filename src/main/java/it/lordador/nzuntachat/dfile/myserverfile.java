/*
 * Serves one download on an accepted socket: it reads a path, refuses it unless it is in the
 * shared set, then sends the file length, its bare name and its bytes before closing. The reply
 * layout is the one myclient reads.
 */
package it.lordador.nzuntachat.dfile;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Set;

public class myserverfile extends Thread {
Socket mysocket=null;
String path;
File myfile;
Set<String> condivisi;
public myserverfile(Socket mysock,Set<String> condivisi_s){mysocket=mysock;condivisi=condivisi_s;}
public void run(){
FileInputStream in=null;
try{
 int bytesRead=0;
byte[] buffer=new byte[256];
 BufferedOutputStream bout=new BufferedOutputStream(mysocket.getOutputStream());
 DataInputStream inizio=new DataInputStream(mysocket.getInputStream());
 DataOutputStream outback=new DataOutputStream(bout);
      path = inizio.readUTF();
			// only the files offered in the chat are served
			if (!condivisi.contains(path)) throw new IOException("File non condiviso: "+path);
			in = new FileInputStream(path);
			myfile=new File(path);
			// The length is sent before the bytes so the client can compute its progress
			// percentage.
			outback.writeLong(myfile.length());
			outback.writeUTF(myfile.getName());
			// Copies until read returns -1; closing outback afterwards flushes the buffered stream
			// to the socket.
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
		}finally{
		try{
		if (in!=null) in.close();
		mysocket.close();
		}catch(IOException e){
		e.printStackTrace();
		}
		}
}
}
