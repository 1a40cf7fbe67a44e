/*
 * Drives the demo and upsell front end. It reads the demo and upsell application properties into
 * modes and URLs, builds the title menu for the current mode, and draws the demo and trial-over
 * banners in the language chosen by langIndex. loadAppProperties must run before buildMenuItems
 * for the modes to reflect the descriptor; until then both modes are 0 and the plain menu is used.
 * URLs are opened by openUrl through the MIDlet's platformRequest.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;

public final class Upsell {

    /**
     * Row of menuStrings, 0 to 4 in the order English, French, Italian, German, Spanish. The
     * message arrays below follow the same order.
     */
    public static byte langIndex = 0;
    /**
     * Each row holds 14 entries in a fixed order, so an index such as 12 (exit demo) or 13 (more
     * games) means the same entry in every language.
     */
    private static final String menuStrings[][] = {
        {"GET THE GAME!", "START TRIAL", "START", "GET IT", "MENU", "FREE TRIAL", "TRIAL OVER!", "DOWNLOAD THE", "FULL GAME NOW!", "FIRST LEVEL", "FOR FREE", "EXIT", "EXIT DEMO", "GET MORE GAMES"},
        {"Achetez ce jeu !", "Lancez la démo", "Commencer", "Télécharger", "Menu", "Démo gratuite", "Démo Terminée !", "Telechargez le jeu", "complet maintenant !", "Premier niveau", "gratuit", "QUITTER", "QUITTER LA DÉMO", "PLUS DE JEUX"},
        {"Compra il gioco!", "Inizia prova", "Iniziare", "Scarica", "Menu Principale", "Prova gratuita", "Prova finita!", "Scarica il gioco", "completo ora!", "Primo livello", "gratuito", "ESCI", "FINE PROVA", "ALTRI GIOCHI"},
        {"Hol' dir das Spiel!", "Test Starten", "Start", "Hol's dir", "Hauptmenü", "FREIE TESTVERSION", "Testzeit vorbei!", "Vollversion", "herunterladen", "Der erste Level", "ist gratis", "BEENDEN", "DEMO BEENDEN", "MEHR SPIELE"},
        {"¡Compra el juego!", "Iniciar la demo", "Iniciar", "Descargar", "Menú Principal", "Demo gratis", "¡Demo terminada!", "¡Descárgate el", "juego completo!", "El primer nivel", "es gratis", "SALIR", "FINALIZAR DEMO", "MÁS JUEGOS"}
    };
    public static final String demoEndMessages[] = {
        "You have reached the end of the demo. But don't worry - get the full version from your operator's game service now! Just click on the home page icon in your phone's main menu, or use your phone browser and enter the address.",
        "La démo est terminée. Mais ne vous inquiétez pas - vous pouvez dès maintenant obtenir la version complète du jeu auprès de votre opérateur! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse.",
        "Sei arrivato alla fine della demo. Non preoccuparti, puoi ottenere subito la versione completa dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu del tuo telefono, oppure apri il browser e inserisci l'indirizzo.",
        "Du hast das ende der demo erreicht. Aber keine sorge - hol dir jetzt die vollversion von deinem anbieter! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein.",
        "La versión de demostración ha caducado, pero no te preocupes. Puedes conseguir la versión completa a través del portal de juegos de tu operadora. Haz clic en el icono de la página de inicio del menú principal de tu teléfono, o introduce la dirección del portal en el navegador de tu móvil."
    };
    public static final String promoMessages[] = {
        "Get more great games from your operator's game service! Just click on the homepage icon in your phone's main menu, or use your phone browser and enter the address!",
        "Obtenez plus de jeux par le biais des services de votre opérateur ! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse !",
        "Scarica altri grandi giochi dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu principale del tuo telefono, oppure usa il browser del telefono e inserisci l'indirizzo.",
        "Hol' dir noch mehr spiele vom spieledienst deines anbieters! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein!",
        "¡Descárgate más juegos con el servicio de juegos de tu operadora! Haz clic en el icono de la página de inicio del menú principal de tu teléfono o utiliza el navegador de tu móvil y escribe la dirección del portal."
    };
    public static String demoUrl;
    public static String upsellUrl;
    public static int upsellMode = 0;
    public static int demoMode = 0;
    public static boolean demoFinished;
    public static boolean devCreditDisabled = false;

    public static void loadAppProperties() {
        String val;
        if ((val = LORLEZA_2.instance.getAppProperty("DevCreditDisable")) != null) {
            // The comparison ignores case, so "TRUE" also disables; any other value enables.
            devCreditDisabled = val.toLowerCase().equals("true");
        }

        if ((val = LORLEZA_2.instance.getAppProperty("ms-upSell")) != null) {
            try {
                upsellMode = Integer.parseInt(val);
            } catch (NumberFormatException e) {
                upsellMode = 0;
            }
            // Values above 2 fall back to 0, as does unparseable text; negative numbers are kept.
            if (upsellMode > 2) {
                upsellMode = 0;
            }
        }

        upsellUrl = LORLEZA_2.instance.getAppProperty("ms-upSellUrl");
        // A missing URL forces mode 0 whatever the mode property said, which is why the URL is
        // read after the mode.
        if (upsellUrl == null) {
            upsellMode = 0;
        }

        if ((val = LORLEZA_2.instance.getAppProperty("ms-demoMode")) != null) {
            try {
                demoMode = Integer.parseInt(val);
            } catch (NumberFormatException e) {
                demoMode = 0;
            }
            // Same rules as the upsell mode: bad text or values above 2 give 0, and a missing
            // ms-demoUrl overrides the mode to 0.
            if (demoMode > 2) {
                demoMode = 0;
            }
        }

        demoUrl = LORLEZA_2.instance.getAppProperty("ms-demoUrl");
        if (demoUrl == null) {
            demoMode = 0;
        }
    }

    public static boolean openUrl(String url) {
        try {
            // MIDP's platformRequest returns true when the MIDlet must exit before the request can
            // be served. A thrown exception is reported the same way.
            return LORLEZA_2.instance.platformRequest(url);
        } catch (Exception e) {
            return true;
        }
    }

    public static final String[] buildMenuItems() {
        // Upsell mode takes precedence over demo mode. Upsell mode 1 or 2 gives five rows starting
        // with labels[5] and the more-games entry; demo mode 2 gives five rows starting with
        // get-the-game and start-trial; anything else gives four rows starting with start-trial.
        if (upsellMode > 0) {
            return new String[]{GameEngine.labels[5], menuStrings[langIndex][13], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
        } else if (demoMode == 2) {
            return new String[]{menuStrings[langIndex][0], menuStrings[langIndex][1], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
        } else {
            return new String[]{menuStrings[langIndex][1], GameEngine.labels[6], GameEngine.labels[7], GameEngine.labels[8]};
        }
    }

    public static final String getMenuString(byte index) {
        return menuStrings[langIndex][index];
    }

    public static final void setExitDemoLabel() {
        // Copies the string for the current language once; changing langIndex later leaves
        // labels[24] as it was.
        GameEngine.labels[24] = menuStrings[langIndex][12];
    }

    public static void drawUpsellBanner(Graphics g) {
        // Three lines centred on x 104, stepping 16 pixels down from y 69, in the same colour pair
        // the trial-over banner uses.
        GameEngine.drawText(g, menuStrings[langIndex][5], 104, 69, 17, -1118482, -15378944);
        GameEngine.drawText(g, menuStrings[langIndex][9], 104, 85, 17, -1118482, -15378944);
        GameEngine.drawText(g, menuStrings[langIndex][10], 104, 101, 17, -1118482, -15378944);
    }

    public static void drawTrialOverBanner(Graphics g) {
        // The free-trial heading moves to the top row. The two download lines appear only in demo
        // mode 2, at y 90 and 106 below the trial-over line.
        GameEngine.drawText(g, menuStrings[langIndex][5], 104, 2, 17, -1118482, -15378944);
        GameEngine.drawText(g, menuStrings[langIndex][6], 104, 69, 17, -1118482, -15378944);
        if (demoMode == 2) {
            GameEngine.drawText(g, menuStrings[langIndex][7], 104, 90, 17, -1118482, -15378944);
            GameEngine.drawText(g, menuStrings[langIndex][8], 104, 106, 17, -1118482, -15378944);
        }
    }

}
