package it.lordador.nzuntachat;

import it.lordador.nzuntachat.Tavolozza.tavolozza;
import it.lordador.nzuntachat.Utility.utils;

import java.awt.Color;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class finestra extends javax.swing.JFrame implements chatlist{
  Socket mysocket;
  DataOutputStream out;

  public finestra(Socket mys) throws IOException{
    mysocket=mys;
    out=new DataOutputStream(mys.getOutputStream());
    initComponents();
  }

  public static void main(String[] args) throws IOException{
    Socket mys;
    if (args.length==1){
      ServerSocket ser=new ServerSocket(Integer.parseInt(args[0]));
      mys=ser.accept();
      ser.close();
    }else if (args.length==2){
      mys=new Socket(args[0],Integer.parseInt(args[1]));
    }else{
      System.err.println("Uso: java -jar chat.jar PORTA (attende) oppure java -jar chat.jar HOST PORTA (si collega)");
      return;
    }
    avvia(mys);
  }

  public static finestra avvia(Socket mys) throws IOException{
    finestra fin=new finestra(mys);
    fin.setVisible(true);
    new J_Engine(mys,fin).start();
    return fin;
  }

javax.swing.JTextArea areamessaggi;
javax.swing.JTextField campotesto;
javax.swing.JButton bottoneinvia;
javax.swing.JButton bottonedisconnetti;
  private void initComponents() {
    areamessaggi = new javax.swing.JTextArea(15, 30);
    campotesto = new javax.swing.JTextField(20);
    bottoneinvia = new javax.swing.JButton();
    bottonedisconnetti = new javax.swing.JButton();
    javax.swing.JPanel pannellotesto = new javax.swing.JPanel();

    setTitle("Chat");
    setDefaultCloseOperation(EXIT_ON_CLOSE);

    areamessaggi.setEditable(false);
    getContentPane().add(new javax.swing.JScrollPane(areamessaggi), java.awt.BorderLayout.CENTER);

    java.awt.event.ActionListener comandi = new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        comando(evt.getSource());
      }
    };

    pannellotesto.add(campotesto);
    bottoneinvia.setText("Invia");
    bottoneinvia.addActionListener(comandi);
    pannellotesto.add(bottoneinvia);
    bottonedisconnetti.setText("Disconnetti");
    bottonedisconnetti.addActionListener(comandi);
    pannellotesto.add(bottonedisconnetti);
    getContentPane().add(pannellotesto, java.awt.BorderLayout.SOUTH);

    pack();
  }

  void comando(Object sorgente){
    if (sorgente==bottoneinvia){
      scrivi("text",campotesto.getText());
      areamessaggi.append("Io: "+campotesto.getText()+"\n");
      campotesto.setText("");
    }
    if (sorgente==bottonedisconnetti){
      scrivi("end");
      chiudi("Connessione chiusa");
    }
  }

  void scrivi(String azio,Object... valori){
    try{
      out.writeUTF(azio);
      for (Object valore: valori){
        if (valore instanceof String) out.writeUTF((String)valore);
        else out.writeInt((Integer)valore);
      }
    }catch(IOException e){
      System.err.println("Errore nella connessione");
      e.printStackTrace();
    }
  }

  void chiudi(String avviso){
    try{
      mysocket.close();
    }catch(IOException e){
      System.err.println("Errore nella connessione");
      e.printStackTrace();
    }
    areamessaggi.append(avviso+"\n");
  }

  public void rec(String messaggio){
    areamessaggi.append("Altro: "+messaggio+"\n");
  }

  public void dis(int x0,int y0,int x1,int y1,Color col){}

  public void senddis(int x0,int y0,int x1,int y1,Color col){}

  public void changecolor(Color col){}

  public void inviofile(String porta,String file){}

  public void eliminariga(){}

  public void eliminatutto(){}

  public void disconnetti(){
    chiudi("L'altro utente si è disconnesso");
  }

  public void cooperative(){}
}
