/*
 * Starts MccCrypt, UdpRcv and UdpChat as child JVMs, checking their output and exit codes, and
 * tests MccCrypt.md5sum directly. Network tests wait for the child to announce itself or act
 * before talking to it. They destroy the child in a finally block so a listener that is still
 * running does not outlive the test.
 */
package com.veltebex.mcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Applies to every test, in seconds, so a child that never prints fails instead of hanging.
 */
@Timeout(30)
public class SecurityTest
{

   // starts a program as a user does, from what the build makes
   private static Process start(String name, String... args)
      throws Exception
   {
      // Uses the running JVM's own java binary and a relative classpath, so classes must be
      // compiled and the working directory must be the project root.
      List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
         "-cp", "target/classes", "com.veltebex.mcc.util." + name));
      cmd.addAll(Arrays.asList(args));
      return new ProcessBuilder(cmd).start();
   }

   private static BufferedReader reader(InputStream in)
   {
      return new BufferedReader(new InputStreamReader(in));
   }

   @Test
   public void mccCryptPrintsBase64OfMd5OrUsage()
      throws Exception
   {
      Process p = start("MccCrypt", "abc");
      assertEquals("kAFQmDzST7DWlj99KOF/cg==", reader(p.getInputStream()).readLine());
      assertEquals(0, p.waitFor());
      p = start("MccCrypt");
      assertEquals("MccCrypt <string>", reader(p.getInputStream()).readLine());
      assertEquals(1, p.waitFor());
   }

   @Test
   public void md5sumIsTwoHexDigitsAByte()
      throws Exception
   {
      // A 16-byte digest gives 32 hex characters, and a zero byte must print as 00, as in the
      // first string.
      assertEquals("d41d8cd98f00b204e9800998ecf8427e", MccCrypt.md5sum(new byte[0]));
      assertEquals("900150983cd24fb0d6963f7d28e17f72", MccCrypt.md5sum("abc".getBytes()));
   }

   @Test
   public void udpRcvPrintsEachDatagram()
      throws Exception
   {
      DatagramSocket ds = new DatagramSocket();
      int port = ds.getLocalPort();
      // Frees the system-chosen port so the child can bind it.
      ds.close();
      Process p = start("UdpRcv", "" + port);
      try
      {
         // A datagram sent before the child binds the port would be lost.
         assertEquals("Listen on UDP port " + port + " ready.", reader(p.getErrorStream()).readLine());
         ds = new DatagramSocket();
         byte data[] = "hello".getBytes();
         ds.send(new DatagramPacket(data, data.length, InetAddress.getByName("localhost"), port));
         assertEquals("hello", reader(p.getInputStream()).readLine());
      }
      finally
      {
         p.destroy();
      }
      p = start("UdpRcv", "x");
      assertEquals("Bad args x", reader(p.getErrorStream()).readLine());
      // A port argument that is not valid is reported on stderr, and the child exits by itself
      // with status 254.
      assertEquals(254, p.waitFor());
   }

   @Test
   public void udpChatSendsLinesAndPrintsReplies()
      throws Exception
   {
      // Port 0 lets the system choose a free loopback port.
      DatagramSocket svr = new DatagramSocket(0, InetAddress.getByName("localhost"));
      Process p = start("UdpChat", "localhost", "" + svr.getLocalPort());
      try
      {
         p.getOutputStream().write("hello\n".getBytes());
         p.getOutputStream().flush();
         byte buf[] = new byte[1024];
         DatagramPacket dp = new DatagramPacket(buf, buf.length);
         svr.receive(dp);
         // The child sends each stdin line with CR LF appended.
         assertEquals("hello\r\n", new String(buf, 0, dp.getLength()));
         byte reply[] = "pong\r\n".getBytes();
         // Replies to the packet's source, which is the child's own socket.
         svr.send(new DatagramPacket(reply, reply.length, dp.getSocketAddress()));
         assertEquals("pong", reader(p.getInputStream()).readLine());
      }
      finally
      {
         p.destroy();
         svr.close();
      }
      p = start("UdpChat", "localhost");
      assertEquals("Usage: java " + UdpChat.class.getName() + " <svr-addr> <svr-port>", reader(p.getErrorStream()).readLine());
   }
}
