// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Holds only each code's char; the Bukkit enum also has lookups such as getByChar and stripColor.
 */
public enum ChatColor
{
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00A7" + code;
    }

    /**
     * Turns each altColorChar that stands before a colour or format code into the section sign.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text)
    {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length - 1; index++)
        {
            if ((chars[index] == altColorChar) && ("0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[index + 1])) >= 0))
            {
                chars[index] = '\u00A7';
                chars[index + 1] = Character.toLowerCase(chars[index + 1]);
            }
        }
        return new String(chars);
    }
}
