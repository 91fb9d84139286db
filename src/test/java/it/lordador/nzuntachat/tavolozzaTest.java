/*
 * Exercises the shared board between two windows: activation reaching the peer only once, strokes
 * in the chosen colour, background changes that keep strokes, undo of the last stroke, and
 * clearing to white. Strokes are made by dispatching synthetic mouse events, and results are read
 * back as pixels of the board image.
 */
package it.lordador.nzuntachat;

import static it.lordador.nzuntachat.coppia.aspetta;
import static it.lordador.nzuntachat.coppia.edt;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class tavolozzaTest{
  coppia c;

  @Before public void apri() throws Exception{ c=new coppia(); }
  @After public void chiudi() throws Exception{ c.chiudi(); }

  void lavagna() throws Exception{
    edt(() -> c.a.bottonelavagna.doClick());
    // b's board turns on only through a's coop message.
    aspetta(() -> c.b.tavolozza1.getimage()!=null);
  }

  /** Drags on f's board from (x0,y0) to (x1,y1) with colour number colore of utils. */
  static void trascina(finestra f,int colore,int x0,int y0,int x1,int y1) throws Exception{
    edt(() -> {
      // setSelectedIndex starts at zero while colore follows the utils numbering, hence the minus
      // one.
      f.colori.setSelectedIndex(colore-1);
      // The press fixes the start point, then one drag draws a single segment to (x1,y1).
      f.tavolozza1.dispatchEvent(new MouseEvent(f.tavolozza1,MouseEvent.MOUSE_PRESSED,0,0,x0,y0,1,false,MouseEvent.BUTTON1));
      f.tavolozza1.dispatchEvent(new MouseEvent(f.tavolozza1,MouseEvent.MOUSE_DRAGGED,0,MouseEvent.BUTTON1_DOWN_MASK,x1,y1,0,false));
    });
  }

  static boolean pixel(finestra f,int x,int y,Color col){
    // Masks off alpha, so only red, green and blue are compared.
    return (((BufferedImage)f.tavolozza1.getimage()).getRGB(x,y)&0xffffff)==(col.getRGB()&0xffffff);
  }

  @Test public void lavagnaAttivaLAltraUnaVoltaSola() throws Exception{
    // Before activation the drag draws and sends nothing; the next message still arriving shows
    // the stream was left intact.
    trascina(c.a,1,10,10,100,10);
    finestraTest.invia(c.a,"ancora qui");
    aspetta(() -> c.b.areamessaggi.getText().contains("ancora qui"));
    assertNull(c.b.tavolozza1.getimage());
    lavagna();
    trascina(c.b,1,10,10,100,10);
    aspetta(() -> pixel(c.a,50,10,Color.red));
    // A second Lavagna click must leave the existing stroke in place.
    edt(() -> c.b.bottonelavagna.doClick());
    assertTrue(pixel(c.b,50,10,Color.red));
  }

  @Test public void trattoNelColoreScelto() throws Exception{
    lavagna();
    trascina(c.a,5,10,10,100,10);
    aspetta(() -> pixel(c.b,50,10,Color.blue));
    assertTrue(pixel(c.a,50,10,Color.blue));
  }

  @Test public void sfondoTieneITratti() throws Exception{
    lavagna();
    trascina(c.a,1,10,10,100,10);
    // Index 3 is colour 4, yellow; (200,200) lies away from the stroke, so it shows the
    // background.
    edt(() -> { c.a.colori.setSelectedIndex(3); c.a.bottonesfondo.doClick(); });
    aspetta(() -> pixel(c.b,200,200,Color.yellow));
    assertTrue(pixel(c.b,50,10,Color.red));
  }

  @Test public void cancellaLUltimoTratto() throws Exception{
    lavagna();
    trascina(c.a,2,10,10,100,10);
    trascina(c.a,2,10,50,100,50);
    aspetta(() -> pixel(c.b,50,50,Color.black));
    // Only the second line, at y=50, is removed.
    edt(() -> c.a.bottonecancella.doClick());
    aspetta(() -> pixel(c.b,50,50,Color.white));
    assertTrue(pixel(c.b,50,10,Color.black));
  }

  @Test public void svuotaLasciaBianco() throws Exception{
    lavagna();
    trascina(c.a,1,10,10,100,10);
    edt(() -> { c.a.colori.setSelectedIndex(4); c.a.bottonesfondo.doClick(); });
    aspetta(() -> pixel(c.b,200,200,Color.blue));
    edt(() -> c.a.bottonesvuota.doClick());
    aspetta(() -> pixel(c.b,200,200,Color.white));
    // Svuota clears strokes too, not just the background.
    assertTrue(pixel(c.b,50,10,Color.white));
  }
}
