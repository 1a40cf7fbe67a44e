/*
 * Holds the demo and upsell support: a five-row table of localized strings chosen by the static
 * language index, integer modes read from application properties, and helpers that build menu
 * label arrays and draw the trial screens through GameEngine.drawText. loadAppProperties should
 * run before buildMenuLabels or the draw methods, because until then both modes stay 0 and only
 * the plain trial menu results. Every lookup indexes by language, so it must stay within 0 to 4.
 */
package app.demo;

import LORLEZA.GameEngine;
import LORLEZA.LORLEZA_2;

import javax.microedition.lcdui.Graphics;

public final class DemoUpsell {
   /**
    * Row index into stringTable and position in demoEndMessages and upsellMessages; a value
    * outside 0 to 4 makes every lookup throw ArrayIndexOutOfBoundsException.
    */
   public static byte language = 0;
   /**
    * Each row holds the same fourteen entries in one language, so a column index means the same
    * text in every row; for example, column 12 is the exit demo label that setExitDemoLabel
    * copies.
    */
   private static final String[][] stringTable = new String[][]{{"GET THE GAME!", "START TRIAL", "START", "GET IT", "MENU", "FREE TRIAL", "TRIAL OVER!", "DOWNLOAD THE", "FULL GAME NOW!", "FIRST LEVEL", "FOR FREE", "EXIT", "EXIT DEMO", "GET MORE GAMES"}, {"Achetez ce jeu !", "Lancez la démo", "Commencer", "Télécharger", "Menu", "Démo gratuite", "Démo Terminée !", "Telechargez le jeu", "complet maintenant !", "Premier niveau", "gratuit", "QUITTER", "QUITTER LA DÉMO", "PLUS DE JEUX"}, {"Compra il gioco!", "Inizia prova", "Iniziare", "Scarica", "Menu", "Prova gratuita", "Prova finita!", "Scarica il gioco", "completo ora!", "Primo livello", "gratuito", "ESCI", "FINE PROVA", "ALTRI GIOCHI"}, {"Hol' dir das Spiel!", "Test Starten", "Start", "Hol's dir", "Hauptmenü", "FREIE TESTVERSION", "Testzeit vorbei!", "Vollversion", "herunterladen", "Der erste Level", "ist gratis", "BEENDEN", "DEMO BEENDEN", "MEHR SPIELE"}, {"¡Compra el juego!", "Iniciar la demo", "Iniciar", "Descargar", "Menú", "Demo gratis", "¡Demo terminada!", "¡Descárgate el", "juego completo!", "El primer nivel", "es gratis", "SALIR", "FINALIZAR DEMO", "MÁS JUEGOS"}};
   public static final String[] demoEndMessages = new String[]{"You have reached the end of the demo. But don't worry - get the full version from your operator's game service now! Just click on the home page icon in your phone's main menu, or use your phone browser and enter the address.", "La démo est terminée. Mais ne vous inquiétez pas - vous pouvez dès maintenant obtenir la version complète du jeu auprès de votre opérateur! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse.", "Sei arrivato alla fine della demo. Non preoccuparti, puoi ottenere subito la versione completa dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu del tuo telefono, oppure apri il browser e inserisci l'indirizzo.", "Du hast das ende der demo erreicht. Aber keine sorge - hol dir jetzt die vollversion von deinem anbieter! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein.", "La versión de demostración ha caducado, pero no te preocupes. Puedes conseguir la versión completa a través del portal de juegos de tu operadora. Haz clic en el icono de la página de inicio del menú principal de tu teléfono, o introduce la dirección del portal en el navegador de tu móvil."};
   public static final String[] upsellMessages = new String[]{"Get more great games from your operator's game service! Just click on the homepage icon in your phone's main menu, or use your phone browser and enter the address!", "Obtenez plus de jeux par le biais des services de votre opérateur ! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse !", "Scarica altri grandi giochi dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu principale del tuo telefono, oppure usa il browser del telefono e inserisci l'indirizzo.", "Hol' dir noch mehr spiele vom spieledienst deines anbieters! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein!", "¡Descárgate más juegos con el servicio de juegos de tu operadora! Haz clic en el icono de la página de inicio del menú principal de tu teléfono o utiliza el navegador de tu móvil y escribe la dirección del portal."};
   public static String demoUrl;
   public static String upsellUrl;
   /**
    * Read from ms-upSell; any value above zero switches buildMenuLabels to the upsell menu.
    */
   public static int upsellMode = 0;
   /**
    * Read from ms-demoMode; in this class only the value 2 changes behavior, adding the buy entry
    * to the menu and the download lines to the trial over screen.
    */
   public static int demoMode = 0;
   public static boolean upsellActive;
   public static boolean creditDisabled = false;

   // Reads the demo/upsell settings from the MIDlet's application properties.
   public static void loadAppProperties() {
      String property;
      if ((property = LORLEZA_2.instance.getAppProperty("DevCreditDisable")) != null) {
         // The comparison ignores case through toLowerCase, so TRUE and True also set the flag;
         // any other text gives false.
         creditDisabled = property.toLowerCase().equals("true");
      }

      if ((property = LORLEZA_2.instance.getAppProperty("ms-upSell")) != null) {
         try {
            upsellMode = Integer.parseInt(property);
         } catch (NumberFormatException e) {
            upsellMode = 0;
         }

         // Numbers above 2 fall back to 0, as does unparsable text, so ms-upSell=5 and
         // ms-upSell=abc both end as 0.
         if (upsellMode > 2) {
            upsellMode = 0;
         }
      }

      // This check runs after the mode is parsed, so a missing URL overrides it: ms-upSell=2
      // without ms-upSellUrl still ends as 0.
      if ((upsellUrl = LORLEZA_2.instance.getAppProperty("ms-upSellUrl")) == null) {
         upsellMode = 0;
      }

      if ((property = LORLEZA_2.instance.getAppProperty("ms-demoMode")) != null) {
         try {
            demoMode = Integer.parseInt(property);
         } catch (NumberFormatException e) {
            demoMode = 0;
         }

         if (demoMode > 2) {
            demoMode = 0;
         }
      }

      // Same rule as for upsell: without ms-demoUrl the demo mode is forced back to 0.
      if ((demoUrl = LORLEZA_2.instance.getAppProperty("ms-demoUrl")) == null) {
         demoMode = 0;
      }

   }

   /**
    * Passes through the result of platformRequest; any exception is caught and reported as true,
    * so a caller cannot tell a failure apart from a true result.
    */
   public static boolean openUrl(String url) {
      try {
         return LORLEZA_2.instance.platformRequest(url);
      } catch (Exception e) {
         return true;
      }
   }

   public static final String[] buildMenuLabels() {
      String[] labels;
      // Upsell takes precedence over demo mode 2. Both five-item branches put their extra entries
      // first, so the shared GameEngine labels 6 to 8 sit one index later than in the four-item
      // default; a caller mapping a selected index back to an action must apply the same branch
      // test.
      if (upsellMode > 0) {
         labels = new String[]{GameEngine.labels[5], stringTable[language][13], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
      } else if (demoMode == 2) {
         labels = new String[]{stringTable[language][0], stringTable[language][1], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
      } else {
         labels = new String[]{stringTable[language][1], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
      }

      return labels;
   }

   /**
    * There is no range check: index must be 0 to 13, the column count of each stringTable row.
    */
   public static final String getString(byte index) {
      return stringTable[language][index];
   }

   /**
    * Overwrites GameEngine.labels[24] with the current language. Call again after language changes.
    */
   public static final void setExitDemoLabel() {
      GameEngine.labels[24] = stringTable[language][12];
   }

   public static void drawStartScreen(Graphics graphics) {
      // Three lines at x 64, spaced 16 apart at y 49, 65 and 81, with the same styling arguments.
      GameEngine.drawText(graphics, stringTable[language][5], 64, 49, 17, -1118482, -15378944);
      GameEngine.drawText(graphics, stringTable[language][9], 64, 65, 17, -1118482, -15378944);
      GameEngine.drawText(graphics, stringTable[language][10], 64, 81, 17, -1118482, -15378944);
   }

   public static void drawTrialOverScreen(Graphics graphics) {
      // The free trial heading moves up to y 2 here, leaving room below for the trial over text
      // and, in demo mode 2, two more lines at y 70 and 86.
      GameEngine.drawText(graphics, stringTable[language][5], 64, 2, 17, -1118482, -15378944);
      GameEngine.drawText(graphics, stringTable[language][6], 64, 49, 17, -1118482, -15378944);
      if (demoMode == 2) {
         GameEngine.drawText(graphics, stringTable[language][7], 64, 70, 17, -1118482, -15378944);
         GameEngine.drawText(graphics, stringTable[language][8], 64, 86, 17, -1118482, -15378944);
      }

   }
}
