package com.weltanor.crablib.sprite;

/**
 * This class is used to display text.
 * Text strings are made up of digits (including 10 - represented by a blank  space)
 * which are positioned offset from each other.
 * Each display has a fixed number of spaces which have to be represented by digits,
 * so blank space is added to the left to make up for too little information.
 */
public final class DigitDisplay
{
    public int charIndex;
  public int[] digits = new int[10];
  public int glyphWidth;
  public int x;
  public int length = 0;
  public int glyphHeight;
  public boolean visible = false;
  public int y;
  public int advance;

      /**
     * Set the digits array so that this display will show a specific number
     */
    public void setDigits(int value, int length, int[] glyphs, int x, int y, int advance, int glyphWidth, int glyphHeight)
    {
        int last = 0;
    // Fills slots right to left. For example, 42 with length 4 gives blank, blank, 4, 2. Place 1
    // is always computed, so 0 shows as 0.
    for (int place = 1; place <= length; place++)
    {
          // Places beyond the number's own digits are blank (glyph 10)
       if (Math.abs(value) - Math.pow(10.0D, place-1) < 0 && place != 1) {
         last = 10;
       } else {
           // Subtracting the lower digit before dividing leaves a fraction that the int cast
           // drops. For example, 123 at place 3 gives (123 - 2) / 100, which is 1.
           last = (int)((Math.abs(value) % Math.pow(10.0D, place) - last) / (Math.pow(10.0D, place) / 10.0D));
       }
       // glyphs needs 12 entries (0 to 9, 10 for blank, 11 for minus). length must not exceed the
       // 10 slots.
       digits[length - place] = glyphs[last];
      }

        // Glyph 11 is the minus sign
        if (value < -99) {
            this.digits[0] = glyphs[11];
        } else if (value < -9) {
            this.digits[1] = glyphs[11];
        } else if (value < 0) {
            this.digits[2] = glyphs[11];
        }
          this.length = length;
          this.x = x;
          this.y = y;
          this.advance = advance;
          this.charIndex = 0;
          this.visible = true;
          this.glyphWidth = glyphWidth;
          this.glyphHeight = glyphHeight;
    }
  }
