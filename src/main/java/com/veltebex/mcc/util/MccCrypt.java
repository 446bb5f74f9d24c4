/*
 * Produces printable digests: crypt Base64-encodes the Md5 digest of a string's bytes, and md5sum
 * writes a byte array's digest as two hex digits per byte.
 */
package com.veltebex.mcc.util;

import com.veltebex.crypt.Base64;
import com.veltebex.crypt.Md5;

import java.io.IOException;

public class MccCrypt
{

   public static String crypt(String usrPwd)
      throws IOException
   {
      Md5 msgdig = new Md5(usrPwd.getBytes());
      byte md[] = msgdig.getDigest();
      return new String(Base64.encode(md));
   }

   public static void main(String args[])
      throws IOException
   {
      if(args.length != 1)
      {
         System.out.println("MccCrypt <string>");
         System.exit(1);
      }
      System.out.println(crypt(args[0]));
   }

   public static String md5sum(byte input[])
      throws IOException
   {
      Md5 msgdig = new Md5(input);
      byte md[] = msgdig.getDigest();
      StringBuffer sb = new StringBuffer();
      for(int i = 0; i < md.length; i++)
      {
         String s = Integer.toHexString(md[i]);
         // A negative byte is sign-extended, so -1 gives ffffffff and only the last two characters
         // are kept; 5 gives 5 and is padded to 05.
         sb.append(s.length() == 1 ? "0" + s : s.substring(s.length() - 2));
      }

      return sb.toString();
   }
}
