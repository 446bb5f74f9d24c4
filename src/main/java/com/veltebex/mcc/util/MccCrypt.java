package com.veltebex.mcc.util;

import com.veltebex.crypt.Base64;
import com.veltebex.crypt.Md5;

import java.io.IOException;

public class MccCrypt
{

   public MccCrypt()
   {
   }

   public static String crypt(String usrPwd)
      throws IOException
   {
      String passwd = null;
      byte buf1[] = (byte[])null;
      byte buf2[] = (byte[])null;
      Md5 msgdig = new Md5(usrPwd.getBytes());
      buf1 = msgdig.getDigest();
      buf2 = Base64.encode(buf1);
      passwd = new String(buf2);
      return passwd;
   }

   public static void main(String args[])
      throws IOException
   {
      if(args.length != 1)
      {
         System.out.println("MccCrypt <string>");
         System.exit(1);
      }
      String str = args[0];
      System.out.println(crypt(str));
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
         sb.append(s.length() == 1 ? "0" + s : s.substring(s.length() - 2));
      }

      return sb.toString();
   }
}
