/*
 * Sets up a level in load through inherited BaseLevel calls, and holds two 48-byte ciphertexts
 * that static methods decrypt with one shared AES key into trimmed strings. Each decrypt call
 * builds its own Cipher and only reads the static arrays, so calls can come in any order.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class Level10 extends BaseLevel
{
    /**
     * Each ciphertext is 48 bytes, three 16-byte AES blocks, which NoPadding needs as a whole
     * number of blocks.
     */
    private static byte cipherTextA[] = {
        -2,29,-20,-79,-90,22,30,-42,15,-41,33,117,-41,109,-29,-72,
        -44,19,-73,-108,11,-38,-19,-12,-85,30,-36,-3,-34,67,-104,120,
        -80,31,-93,-78,22,-96,-108,80,-55,-110,-27,-2,21,38,-103,-70};
    private static byte cipherTextB[] = {
        39,-85,-99,27,12,-124,32,45,-78,12,50,99,-58,-32,92,-14,
        90,13,-71,-52,1,13,-56,-56,-91,51,-114,-71,68,-128,72,86,
        -128,-109,85,-93,29,27,114,91,-8,23,14,-46,69,25,-107,125};
    /**
     * Twenty-four bytes, so the key is used as an AES-192 key.
     */
    private static byte aesKey[] = {
        0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
        0,0,0,0,0,0,0,0};

    public static String decryptFirst()
        throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, ShortBufferException
    {
        final SecretKeySpec secKey = new SecretKeySpec(aesKey, "AES");
        // Asking for the provider named BC throws NoSuchProviderException unless that provider is
        // registered.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding", "BC");
        final byte[] plainTextA = new byte[48];
        cipher.init(Cipher.DECRYPT_MODE, secKey);
        // update writes decrypted bytes from offset 0 and returns how many, and doFinal writes any
        // rest just after them, so all 48 bytes land in plainTextA.
        cipher.doFinal(plainTextA, cipher.update(cipherTextA, 0, 48, plainTextA, 0));
        // The bytes are decoded with the platform default charset, and trim drops leading and
        // trailing characters at or below space.
        return new String(plainTextA).trim();
    }

    public static String decryptSecond()
        throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, ShortBufferException
    {
        final SecretKeySpec secKey = new SecretKeySpec(aesKey, "AES");
        final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding", "BC");
        final byte[] plainTextB = new byte[48];
        cipher.init(Cipher.DECRYPT_MODE, secKey);
        // Same steps as decryptFirst, only reading cipherTextB.
        cipher.doFinal(plainTextB, cipher.update(cipherTextB, 0, 48, plainTextB, 0));
        return new String(plainTextB).trim();
    }

    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(191);

        placeRocks(new int[][] {
            {1, 2}, {1, 4}, {1, 5}, {3, 1}, {3, 3}, {3, 4}, {5, 2}, {5, 4}, {6, 5}
        });

        scheduleWaves(new float[] {
            8.5f, 8.5f, 8.5f, 8.5f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f,
            9.0f, 9.0f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f
        });

        addWetSand();

        spawnItems(7, 9, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(new int[168], 2, 20), 8, 22), 1, 5), 3, 10),
            4, 23), 6, 34), 7, 25), 9, 18), 10, 10), 5, 1));

        addSeagull(5500, 7500);
    }
}
