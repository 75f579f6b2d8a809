/*
 * Merges two strings by alternating characters, starting with input1, which must be as long as
 * input2 or one longer. For example, "abc" and "de" give "adbec"; any other length pair throws
 * IllegalArgumentException.
 */
package strings;

public abstract class StringInterleaver {
    public static String interleave(String input1, String input2) {
        int difference = input1.length() - input2.length();

        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder outputBuilder = new StringBuilder(input1.length() + input2.length());

        for (int i = 0; i < input1.length(); i++) {
            outputBuilder.append(input1.charAt(i));

            if (input2.length() > i) {
                outputBuilder.append(input2.charAt(i));
            }
        }

        return outputBuilder.toString();
    }
}
