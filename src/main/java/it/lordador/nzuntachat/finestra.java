/*
 * Runs one side of a two-person chat over a single socket. main either waits for one peer on a
 * port or connects to one, and avvia then shows the window and starts J_Engine on that same
 * socket. Local actions (typed text, board strokes, colour, undo and clear commands, file offers,
 * disconnect) are applied to this window and written to the peer by scrivi as a UTF action name
 * followed by its values. The public methods change only this window and write nothing, so calling
 * them never sends a message back. The board ignores drawing until apri activates it, either from
 * the Lavagna button or through cooperative.
 */
package it.lordador.nzuntachat;

import it.lordador.nzuntachat.Tavolozza.tavolozza;
import it.lordador.nzuntachat.Utility.utils;
import it.lordador.nzuntachat.dfile.fileserver;
import it.lordador.nzuntachat.dfile.myclient;

import java.awt.Color;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class finestra extends javax.swing.JFrame implements chatlist{
  Socket mysocket;
  /**
   * Wraps the socket's output stream; every outgoing message goes through scrivi on it.
   */
  DataOutputStream out;
  /**
   * Created on the first file offer and reused afterwards, so one listener per window serves every
   * shared path.
   */
  fileserver server=null;

  public finestra(Socket mys) throws IOException{
    mysocket=mys;
    out=new DataOutputStream(mys.getOutputStream());
    initComponents();
  }

  public static void main(String[] args) throws IOException{
    Socket mys;
    // One argument accepts exactly one peer on that port and then closes the listener so no second
    // peer can join; two arguments connect to HOST PORT. A non-numeric port throws
    // NumberFormatException.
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
    // Received files are saved under download in the working directory; the result of mkdir is
    // ignored, so a folder that already exists is fine.
    new File(System.getProperty("user.dir"),"download").mkdir();
    finestra fin=new finestra(mys);
    fin.setVisible(true);
    new J_Engine(mys,fin).start();
    return fin;
  }

javax.swing.JTextArea areamessaggi;
javax.swing.JTextField campotesto;
javax.swing.JButton bottoneinvia;
javax.swing.JButton bottonedisconnetti;
javax.swing.JButton bottonefile;
javax.swing.JFileChooser sceltafile;
tavolozza tavolozza1;
javax.swing.JComboBox<String> colori;
javax.swing.JButton bottonelavagna;
javax.swing.JButton bottonesfondo;
javax.swing.JButton bottonecancella;
javax.swing.JButton bottonesvuota;
/**
 * Last point of the current drag: set on mouse press and moved forward after each segment in
 * trascina.
 */
int xp,yp;
  private void initComponents() {
    areamessaggi = new javax.swing.JTextArea(15, 30);
    campotesto = new javax.swing.JTextField(20);
    tavolozza1 = new tavolozza();
    sceltafile = new javax.swing.JFileChooser();
    colori = new javax.swing.JComboBox<String>(new String[] {"rosso", "nero", "verde", "giallo", "blu", "rosa", "arancio", "ciano", "bianco"});
    javax.swing.JPanel pannellotesto = new javax.swing.JPanel();
    javax.swing.JPanel pannellolavagna = new javax.swing.JPanel(new java.awt.BorderLayout());
    // Two rows of three cells hold the colour list and four board buttons, so one cell stays
    // empty.
    javax.swing.JPanel pannellocomandi = new javax.swing.JPanel(new java.awt.GridLayout(2, 3));

    setTitle("Chat");
    // Closing the window ends the whole JVM, not only this chat.
    setDefaultCloseOperation(EXIT_ON_CLOSE);

    areamessaggi.setEditable(false);
    getContentPane().add(new javax.swing.JScrollPane(areamessaggi), java.awt.BorderLayout.CENTER);

    pannellotesto.add(campotesto);
    bottoneinvia = bottone("Invia", pannellotesto);
    bottonedisconnetti = bottone("Disconnetti", pannellotesto);
    bottonefile = bottone("Invia file", pannellotesto);
    getContentPane().add(pannellotesto, java.awt.BorderLayout.SOUTH);

    tavolozza1.setPreferredSize(new java.awt.Dimension(300, 300));
    tavolozza1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        xp=evt.getX();
        yp=evt.getY();
      }
    });
    tavolozza1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
      public void mouseDragged(java.awt.event.MouseEvent evt) {
        trascina(evt.getX(),evt.getY());
      }
    });
    pannellolavagna.add(tavolozza1, java.awt.BorderLayout.CENTER);
    pannellocomandi.add(colori);
    bottonelavagna = bottone("Lavagna", pannellocomandi);
    bottonesfondo = bottone("Sfondo", pannellocomandi);
    bottonecancella = bottone("Cancella", pannellocomandi);
    bottonesvuota = bottone("Svuota", pannellocomandi);
    pannellolavagna.add(pannellocomandi, java.awt.BorderLayout.SOUTH);
    getContentPane().add(pannellolavagna, java.awt.BorderLayout.EAST);

    pack();
  }

  /**
   * Every button reports to comando with itself as source, and comando tells buttons apart by
   * identity against the fields, so each returned button must be stored in its field.
   */
  private javax.swing.JButton bottone(String testo,javax.swing.JPanel pannello){
    javax.swing.JButton bottone = new javax.swing.JButton(testo);
    bottone.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        comando(evt.getSource());
      }
    });
    pannello.add(bottone);
    return bottone;
  }

  /**
   * Text, disconnect, file and Lavagna are handled before the board guard, so they work with an
   * inactive board; Sfondo, Cancella and Svuota are reached only once the board is active.
   */
  void comando(Object sorgente){
    if (sorgente==bottoneinvia){
      // The text is sent before the local echo, and the field is cleared last because both earlier
      // steps read it.
      scrivi("text",campotesto.getText());
      areamessaggi.append("Io: "+campotesto.getText()+"\n");
      campotesto.setText("");
    }
    if (sorgente==bottonedisconnetti){
      // end is written before the socket closes; a failed write is only printed, so the socket is
      // still closed.
      scrivi("end");
      chiudi("Connessione chiusa");
    }
    // The && short-circuits, so the dialog opens only for the file button, and nothing is shared
    // unless the user approves.
    if (sorgente==bottonefile && sceltafile.showOpenDialog(this)==javax.swing.JFileChooser.APPROVE_OPTION){
      if (server==null){
        // Files are served on the chat's local port plus one. For example, local port 5000 gives a
        // server on 5001, and "5001" is sent as a String, so scrivi writes it with writeUTF.
        server=new fileserver(mysocket.getLocalPort()+1);
        server.start();
      }
      server.condividi(sceltafile.getSelectedFile().getAbsolutePath());
      scrivi("file",sceltafile.getSelectedFile().getAbsolutePath(),""+(mysocket.getLocalPort()+1));
    }
    // coop is sent only when apri did the activation, so a second click sends nothing.
    if (sorgente==bottonelavagna && apri()) scrivi("coop");
    // the board and its buttons do nothing until it is active
    if (tavolozza1.getimage()==null) return;
    // Read once, so the local change and the message carry the same colour.
    Color col=colore();
    if (sorgente==bottonesfondo){
      tavolozza1.sfondo(col);
      scrivi("cha",utils.coltoint(col));
    }
    if (sorgente==bottonecancella){
      tavolozza1.eliminaul();
      scrivi("el");
    }
    if (sorgente==bottonesvuota){
      tavolozza1.svuota();
      scrivi("vuota");
    }
  }

  /**
   * Draws the segment from the previous point to (x,y) both locally and on the peer, then moves
   * the previous point. For example, a press at (10,10) followed by drags to (40,10) and (70,10)
   * gives the segments 10→40 and 40→70. The drag is ignored while the board is inactive.
   */
  void trascina(int x,int y){
    if (tavolozza1.getimage()==null) return;
    Color col=colore();
    tavolozza1.disegna(xp,yp,x,y,col);
    senddis(xp,yp,x,y,col);
    xp=x;
    yp=y;
  }

  /**
   * The list index starts at zero and utils numbers colours from one: selecting "giallo" at index
   * 3 asks for colour 4, which the tests expect to be yellow.
   */
  Color colore(){
    return utils.trovacol(colori.getSelectedIndex()+1);
  }

  // activates the board once: activating it again would blank it
  boolean apri(){
    // Returns true only when this call did the activation; comando uses that to send coop once,
    // while cooperative ignores it.
    if (tavolozza1.getimage()!=null) return false;
    tavolozza1.attiva();
    tavolozza1.repaint();
    return true;
  }

  /**
   * Writes the action name with writeUTF, then each value: a String with writeUTF, anything else
   * with writeInt. Anything else must be an Integer, or the cast throws ClassCastException. An
   * IOException is printed and not rethrown, so callers carry on.
   */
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
    // The notice is appended even when close fails.
    areamessaggi.append(avviso+"\n");
  }

  public void rec(String messaggio){
    areamessaggi.append("Altro: "+messaggio+"\n");
  }

  public void dis(int x0,int y0,int x1,int y1,Color col){
    tavolozza1.disegna(x0,y0,x1,y1,col);
  }

  public void senddis(int x0,int y0,int x1,int y1,Color col){
    // Five ints follow "dis": the two end points, then the colour as coltoint encodes it.
    scrivi("dis",x0,y0,x1,y1,utils.coltoint(col));
  }

  public void changecolor(Color col){
    tavolozza1.sfondo(col);
  }

  public void inviofile(String file,String porta){
    // The download runs on its own thread against the peer's address and the announced port; a
    // non-numeric port throws NumberFormatException here.
    new Thread(new myclient(Integer.parseInt(porta),mysocket.getInetAddress(),file)).start();
  }

  public void eliminariga(){
    tavolozza1.eliminaul();
  }

  public void eliminatutto(){
    tavolozza1.svuota();
  }

  public void disconnetti(){
    chiudi("L'altro utente si è disconnesso");
  }

  public void cooperative(){
    // The result is dropped, so activating here never sends coop back.
    apri();
  }
}
