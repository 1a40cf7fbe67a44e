/*
 * Shared constant tables for the demo UI: language file names in the same en, fr, it, de, es order
 * as DemoUpsell's string rows, plus parallel integer arrays, mostly of three entries.
 */
package app.demo;

public interface UiConstants {
   String[] languageFiles = new String[]{"lang_en.dat", "lang_fr.dat", "lang_it.dat", "lang_de.dat", "lang_es.dat"};
   /**
    * Interface fields are implicitly static and final, but the contents of these arrays can still
    * be changed at runtime.
    */
   int[] buttonColors = new int[]{-1118482, -16777216, -16777216};
   int[] labelColors = new int[]{-1118482, -16777216, -1118482};
   int[] gradientColors = new int[]{-16752971, -1118482, -12763708};
   int[] shadowColors = new int[]{-16750848, -13793256};
   int[] borderColors = new int[]{-1, -1, -1};
   int[] highlightColors = new int[]{-1, -1, -1};
   int[] yOffsetsA = new int[]{77, 81, 85};
   int[] yOffsetsB = new int[]{79, 83, 87};
   int[] layoutOffsets = new int[]{-1, -1, 95};
   int[] layoutSpacing = new int[]{96, 97, 96};
}
