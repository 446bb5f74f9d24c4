/*
 * Encodes bytes as standard padded Base64 using the JDK encoder.
 */
package com.veltebex.crypt;

public class Base64
{

   public static byte[] encode(byte input[])
   {
      return java.util.Base64.getEncoder().encode(input);
   }
}
