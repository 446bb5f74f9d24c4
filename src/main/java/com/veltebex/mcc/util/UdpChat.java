/*
 * Command-line UDP chat client that binds port 3500 on the local host address and connects to the
 * server named in the arguments. It starts a UdpRcv thread to print replies, then sends each
 * standard-input line as its own datagram.
 */
package com.veltebex.mcc.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpChat
{

   public static void main(String args[])
   {
      BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
      if(args.length < 2)
      {
         System.err.print("Usage: java " + UdpChat.class.getName() + " <svr-addr> <svr-port>\r\n");
      } else
      {
         DatagramSocket ds;
         try
         {
            ds = new DatagramSocket(3500, InetAddress.getLocalHost());
            // Connecting lets the sends below use packets that carry no destination address.
            ds.connect(InetAddress.getByName(args[0]), Integer.parseInt(args[1]));
         }
         catch(Exception e)
         {
            System.err.println(e);
            return;
         }
         (new Thread(new UdpRcv(ds))).start();
         do
         {
            try
            {
               String line = br.readLine();
               // end of input
               if(line == null)
               {
                  return;
               }
               // readLine strips the line ending, so CRLF is appended again before sending.
               String cmd = line + "\r\n";
               byte data[] = cmd.getBytes();
               ds.send(new DatagramPacket(data, data.length));
            }
            catch(Exception e)
            {
               System.err.println(e);
               // Closing the socket also makes the receiver thread's blocked receive throw, which
               // ends that thread.
               ds.close();
               return;
            }
         } while(true);
      }
   }
}
