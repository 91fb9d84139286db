/*
 * Checks the chat end to end on a coppia: text in both directions with the local echo, a
 * disconnect reaching the peer, and a shared file arriving byte for byte while an unshared one is
 * refused.
 */
package it.lordador.nzuntachat;

import static it.lordador.nzuntachat.coppia.aspetta;
import static it.lordador.nzuntachat.coppia.edt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import it.lordador.nzuntachat.dfile.myclient;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class finestraTest{
  coppia c;

  @Before public void apri() throws Exception{ c=new coppia(); }
  @After public void chiudi() throws Exception{ c.chiudi(); }

  static void invia(finestra f,String testo) throws Exception{
    // Sets the text and clicks on the event thread and waits, so the message is already written
    // when invia returns.
    edt(() -> { f.campotesto.setText(testo); f.bottoneinvia.doClick(); });
  }

  @Test public void messaggiNeiDueSensi() throws Exception{
    invia(c.a,"ciao B");
    aspetta(() -> c.b.areamessaggi.getText().contains("ciao B"));
    assertEquals("",c.a.campotesto.getText());
    // The sender shows only its own echo, and the field is cleared.
    assertEquals("Io: ciao B\n",c.a.areamessaggi.getText());
    invia(c.b,"ciao A");
    aspetta(() -> c.a.areamessaggi.getText().contains("ciao A"));
  }

  @Test public void disconnessione() throws Exception{
    edt(() -> c.a.bottonedisconnetti.doClick());
    aspetta(() -> c.b.areamessaggi.getText().contains("disconnesso"));
    // The peer must also close its own socket after the disconnect notice.
    aspetta(() -> c.b.mysocket.isClosed());
  }

  /** Whether the download window shows that the transfer ended at 100 %. */
  static boolean scaricato(){
    // myclient is a window; a transfer counts as done when a visible one shows a text field
    // reading "100 %".
    for (Window w: Window.getWindows())
      if (w instanceof myclient && w.isShowing())
        for (Component comp: ((myclient)w).getContentPane().getComponents())
          if (comp instanceof JTextField && ((JTextField)comp).getText().equals("100 %")) return true;
    return false;
  }

  @Test public void fileArrivaIntero() throws Exception{
    File sorgente=File.createTempFile("prova",".bin");
    File arrivato=new File(System.getProperty("user.dir"),"download/"+sorgente.getName());
    File altro=File.createTempFile("altro",".bin");
    File altroarrivato=new File(System.getProperty("user.dir"),"download/"+altro.getName());
    byte[] dati=new byte[3000];
    // Seeded, so the 3000 bytes are the same on every run.
    new Random(1).nextBytes(dati);
    Files.write(sorgente.toPath(),dati);
    try{
      // invokeLater rather than edt: the open dialog is modal and would block invokeAndWait until
      // it closes.
      SwingUtilities.invokeLater(() -> c.a.bottonefile.doClick());
      aspetta(() -> c.a.sceltafile.isShowing());
      edt(() -> { c.a.sceltafile.setSelectedFile(sorgente); c.a.sceltafile.approveSelection(); });
      // Waits for both the full length on disk and the 100 % display.
      aspetta(() -> arrivato.length()==dati.length && scaricato());
      assertArrayEquals(dati,Files.readAllBytes(arrivato.toPath()));
      // a file that was not offered is not served
      new myclient(c.a.mysocket.getLocalPort()+1,c.b.mysocket.getInetAddress(),altro.getAbsolutePath()).run();
      assertFalse(altroarrivato.exists());
    }finally{
      sorgente.delete();
      arrivato.delete();
      altro.delete();
      altroarrivato.delete();
      // Disposes the download windows left by either transfer.
      for (Window w: Window.getWindows()) if (w instanceof myclient) w.dispose();
    }
  }
}
