/*
 * Callback interface for the chat side; J_Engine calls it for received text, drawn lines, color
 * changes, file offers, removing the last stroke, clearing, disconnecting and the cooperative
 * command.
 */
package it.lordador.nzuntachat;

import java.awt.Color;

public interface chatlist{
  public void rec(String messaggio);
  public void dis(int x0,int y0,int x1,int y1,Color col);
  public void senddis(int x0,int y0,int x1,int y1,Color col);
  public void changecolor(Color col);
  public void inviofile(String file,String porta);
  public void eliminariga();
  public void eliminatutto();
  public void disconnetti();
  public void cooperative();
}
