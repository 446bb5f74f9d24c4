/*
 * Prints incoming UDP datagrams to standard output. As a Runnable it reads from a socket it is
 * given, as UdpChat does for server replies. Its main instead listens on a port named on the
 * command line. Each datagram lands in a 1024-byte buffer, so longer payloads are cut to that
 * size.
 */
package com.veltebex.mcc.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class UdpRcv
   implements Runnable
{

   private DatagramSocket ds;
   private byte buf[];
   private DatagramPacket dp;

   public UdpRcv(DatagramSocket ds)
   {
      this.ds = ds;
      buf = new byte[1024];
   }

   public static void main(String args[])
   {
      String message = null;
      DatagramSocket ds = null;
      byte buffer[] = new byte[1024];
      DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
      if(args.length < 1)
      {
         System.err.print("Usage: java " + UdpRcv.class.getName() + " <port-num>\r\n");
         // The exit code is -1 for a missing port and -2 for a port that is not a number.
         System.exit(-1);
      }
      try
      {
         ds = new DatagramSocket(Integer.parseInt(args[0]));
      }
      catch(NumberFormatException nfe)
      {
         System.err.print("Bad args " + args[0] + "\r\n");
         System.exit(-2);
      }
      catch(SocketException se)
      {
         System.err.print("Create socket failed: " + se + "\r\n");
         return;
      }
      System.err.print("Listen on UDP port " + args[0] + " ready.\r\n");
      do
      {
         try
         {
            ds.receive(dp);
         }
         catch(IOException ioe)
         {
            ioe.printStackTrace();
         }
         message = new String(dp.getData(), 0, dp.getLength());
         System.out.println(message);
      } while(true);
   }

   public void run()
   {
      do
      {
         // A fresh packet each time restores the full buffer length, which receive shrinks to the
         // size of the last datagram.
         dp = new DatagramPacket(buf, buf.length);
         try
         {
            ds.receive(dp);
         }
         catch(IOException ioe)
         {
            System.err.println(ioe);
            // Any receive failure, including the socket being closed, ends the loop and the
            // thread.
            break;
         }
         System.out.print(new String(buf, 0, dp.getLength()));
      } while(true);
   }
}
