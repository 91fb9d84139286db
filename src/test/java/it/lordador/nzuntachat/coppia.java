/*
 * Builds two connected chat windows for the tests, polls for results that arrive asynchronously,
 * and closes the pair afterwards.
 */
package it.lordador.nzuntachat;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Two chat windows joined over a loopback socket, as main joins them. */
class coppia{
  finestra a,b;

  coppia() throws Exception{
    // Port 0 picks a free port; connecting before accept works through the listen backlog.
    ServerSocket ser=new ServerSocket(0);
    Socket joined=new Socket("localhost",ser.getLocalPort());
    a=finestra.avvia(ser.accept());
    ser.close();
    b=finestra.avvia(joined);
  }

  static void aspetta(BooleanSupplier condizione) throws InterruptedException{
    // Polls up to 100 times, 50 ms apart (about five seconds), then asserts the condition once
    // more.
    for (int i=0;i<100 && !condizione.getAsBoolean();i++) Thread.sleep(50);
    assertTrue(condizione.getAsBoolean());
  }

  static void edt(Runnable azione) throws Exception{
    SwingUtilities.invokeAndWait(azione);
  }

  void chiudi() throws Exception{
    a.mysocket.close();
    b.mysocket.close();
    a.dispose();
    b.dispose();
  }
}
