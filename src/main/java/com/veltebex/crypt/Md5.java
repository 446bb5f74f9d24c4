/*
 * Computes the MD5 digest of a byte array once, in the constructor, and returns that stored array
 * from the getter.
 */
package com.veltebex.crypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5
{

   private byte digest[];

   public Md5(byte input[])
   {
      try
      {
         digest = MessageDigest.getInstance("MD5").digest(input);
      }
      catch(NoSuchAlgorithmException nsae)
      {
         // MD5 is a required algorithm on every Java platform, so this is turned into an unchecked
         // exception.
         throw new IllegalStateException(nsae);
      }
   }

   public byte[] getDigest()
   {
      return digest;
   }
}
