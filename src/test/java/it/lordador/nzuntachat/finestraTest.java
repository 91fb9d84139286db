package it.lordador.nzuntachat;

import static it.lordador.nzuntachat.coppia.aspetta;
import static it.lordador.nzuntachat.coppia.edt;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class finestraTest{
  coppia c;

  @Before public void apri() throws Exception{ c=new coppia(); }
  @After public void chiudi() throws Exception{ c.chiudi(); }

  static void invia(finestra f,String testo) throws Exception{
    edt(() -> { f.campotesto.setText(testo); f.bottoneinvia.doClick(); });
  }

  @Test public void messaggiNeiDueSensi() throws Exception{
    invia(c.a,"ciao B");
    aspetta(() -> c.b.areamessaggi.getText().contains("ciao B"));
    assertEquals("",c.a.campotesto.getText());
    assertEquals("Io: ciao B\n",c.a.areamessaggi.getText());
    invia(c.b,"ciao A");
    aspetta(() -> c.a.areamessaggi.getText().contains("ciao A"));
  }

  @Test public void disconnessione() throws Exception{
    edt(() -> c.a.bottonedisconnetti.doClick());
    aspetta(() -> c.b.areamessaggi.getText().contains("disconnesso"));
    aspetta(() -> c.b.mysocket.isClosed());
  }
}
