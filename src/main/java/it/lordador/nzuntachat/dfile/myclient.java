/*
 * Shows a small Swing window that downloads one file from a peer's file server and displays its
 * name and progress. run connects, sends the requested path, reads the file length as a long and
 * the name as a UTF string, then copies the remaining bytes into the download folder under the
 * working directory until the stream ends. The constructor only builds the widgets; run blocks on
 * the network, so it suits a separate thread.
 */
package it.lordador.nzuntachat.dfile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class myclient extends javax.swing.JFrame implements Runnable{
  InetAddress ind_ip;
  int porta;
  String nomefile,Path;
  String stato="";
  /**
   * Path_r is sent to the server verbatim, so it must match a path the server has shared.
   */
  public myclient(int porta_s,InetAddress ip,String Path_r) {
        initComponents();
        porta=porta_s;
        ind_ip=ip;
        Path=Path_r;
        nomefile="";
  }
private javax.swing.JLabel jLabel1;
private javax.swing.JTextField jTextField2;
private javax.swing.JButton jButton1;
private javax.swing.JLabel jLabel2;
private javax.swing.JTextField jTextField1;
  private void initComponents() {
    jLabel1 = new javax.swing.JLabel();
    jTextField2 = new javax.swing.JTextField();
    jButton1 = new javax.swing.JButton();
    jLabel2 = new javax.swing.JLabel();
    jTextField1 = new javax.swing.JTextField();

    getContentPane().setLayout(new java.awt.FlowLayout());

    setTitle("Client");
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        exitForm(evt);
      }
    });

    jLabel1.setText("Download del file ");
    getContentPane().add(jLabel1);

    // The padding spaces give the text field a usable width under FlowLayout before pack sizes the
    // window.
    jTextField2.setText("                                  ");
    getContentPane().add(jTextField2);

    jButton1.setText("Chiudi");
    jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        jButton1MouseClicked(evt);
      }
    });

    getContentPane().add(jButton1);

    jLabel2.setText("stato del trasferimento ");
    getContentPane().add(jLabel2);

    jTextField1.setText("                                 ");
    getContentPane().add(jTextField1);

    pack();
  }

final void jButton1MouseClicked(java.awt.event.MouseEvent evt) {
  dispose();
}
final  void exitForm(java.awt.event.WindowEvent evt) {
  dispose();
}

 public void run(){
        Socket SocketClient=null;
        FileOutputStream out=null;
        try{
					long lung_file=0;
					long file_letto=0;
					String s_attuale="";
					int bytesRead=0;
					byte[] buffer=new byte[256];
          // The window is shown before the connection is attempted, so a failure closes a window
          // that was already visible.
          show();
          SocketClient =new Socket(ind_ip,porta);
      	  OutputStream rawOut= SocketClient.getOutputStream();
      	  DataOutputStream dataOut= new DataOutputStream(rawOut);
      	  DataInputStream in= new DataInputStream(SocketClient.getInputStream());
					BufferedInputStream bin = new BufferedInputStream(in);
          // This order must mirror myserverfile: the path goes out, then the length, the name and
          // the raw bytes come back.
          dataOut.writeUTF(Path);
					lung_file=in.readLong();
					// keep only the last path component so the peer cannot write outside the download folder
					nomefile=new File(in.readUTF()).getName();
					// The download folder must already exist; otherwise FileOutputStream throws
					// and the IOException handler closes the window.
					out=new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+"download"+System.getProperty("file.separator")+nomefile);
					jTextField2.setText(nomefile);
					// Reading through bin after the header was read directly from in loses no
					// bytes, because BufferedInputStream only starts buffering on its first read.
					bytesRead = bin.read(buffer);
					// read returns -1 once the server closes the stream, which ends the copy.
					while(bytesRead > 0) {
					out.write(buffer, 0, bytesRead);
				  file_letto+=bytesRead;
					bytesRead = bin.read(buffer);
					// The percentage uses integer long arithmetic, so 600 of 1000 bytes gives 60;
					// the field changes only when that text differs from the last shown value.
					s_attuale= ""+(100*file_letto/lung_file);
					if (!s_attuale.equals(stato)){
					jTextField1.setText(s_attuale+" %");
				  stato=s_attuale;
					}
					}
					SocketClient.close();
					out.close();
					in.close();
}catch(UnknownHostException e){
  System.err.println("Host non trovato");
  e.printStackTrace();
	dispose();
}catch(IOException e){
  System.err.println("Problemi con il filesytem");
  e.printStackTrace();
	dispose();
}finally{
  try{
    if (out!=null) out.close();
    if (SocketClient!=null) SocketClient.close();
  }catch(IOException e){
    e.printStackTrace();
  }
}
 }
}
