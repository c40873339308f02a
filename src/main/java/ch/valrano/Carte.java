/*
 * Models one playing card as a suit and a rank from 0 to 13, with rank 0 used as a joker, and
 * derives a point value from the rank when it is built. The display methods index fixed tables
 * with the suit's enum ordinal and the rank, so those tables must follow the declaration order of
 * COULEUR.
 */
package ch.valrano;

public class Carte
{
    // Attribut d'instance
    private final COULEUR couleur;
    private final int rang;
    /**
     * Point value used for scoring: the rank itself up to 10, and 10 for ranks 11 to 13.
     */
    private final int force;

    private static final int NOMBRE_DE_RANGS = 13;

    // Symboles unicode correspondants aux cartes avec index 0 coeur, 1 carreau, 2 pique, 3 trefle
    String[][] playingCards = {
            {"\uD83C\uDCDF", // joker en index 0
                    "\uD83C\uDCB1",   // Ace of Coeur
                    "\uD83C\uDCB2",
                    "\uD83C\uDCB3",
                    "\uD83C\uDCB4",
                    "\uD83C\uDCB5",
                    "\uD83C\uDCB6",
                    "\uD83C\uDCB7",
                    "\uD83C\uDCB8",
                    "\uD83C\uDCB9",
                    "\uD83C\uDCBA",
                    "\uD83C\uDCBB",
                    "\uD83C\uDCBD",
                    "\uD83C\uDCBE"
            },
            {"\uD83C\uDCDF", // joker en index 0
                    "\uD83C\uDCC1",   // Ace of Carreau
                    "\uD83C\uDCC2",
                    "\uD83C\uDCC3",
                    "\uD83C\uDCC4",
                    "\uD83C\uDCC5",
                    "\uD83C\uDCC6",
                    "\uD83C\uDCC7",
                    "\uD83C\uDCC8",
                    "\uD83C\uDCC9",
                    "\uD83C\uDCCA",
                    "\uD83C\uDCCB",
                    "\uD83C\uDCCD",
                    "\uD83C\uDCCE"
            },
            {"\uD83C\uDCDF", // joker en index 0
                    "\uD83C\uDCA1",   // Ace of Pique
                    "\uD83C\uDCA2",
                    "\uD83C\uDCA3",
                    "\uD83C\uDCA4",
                    "\uD83C\uDCA5",
                    "\uD83C\uDCA6",
                    "\uD83C\uDCA7",
                    "\uD83C\uDCA8",
                    "\uD83C\uDCA9",
                    "\uD83C\uDCAA",
                    "\uD83C\uDCAB",
                    "\uD83C\uDCAD",
                    "\uD83C\uDCAE"

            },
            {"\uD83C\uDCDF", // joker en index 0
                    "\uD83C\uDCD1",   // Ace of Trefle
                    "\uD83C\uDCD2",
                    "\uD83C\uDCD3",
                    "\uD83C\uDCD4",
                    "\uD83C\uDCD5",
                    "\uD83C\uDCD6",
                    "\uD83C\uDCD7",
                    "\uD83C\uDCD8",
                    "\uD83C\uDCD9",
                    "\uD83C\uDCDA",
                    "\uD83C\uDCDB",
                    "\uD83C\uDCDD",
                    "\uD83C\uDCDE"
            }
    };


    // Constructeur
    public Carte(COULEUR couleur, int rang)
    {
        // Both bounds are inclusive, so 0 and 13 are accepted while -1 or 14 throw; the suit is
        // not checked here.
        if (rang < 0 || rang > NOMBRE_DE_RANGS)
            throw new IllegalArgumentException("Carte invalide : rang incorrect");

        this.couleur = couleur;
        this.rang = rang;
        // Face ranks are capped: rank 12 gives force 10, rank 7 gives 7, an ace (rank 1) gives 1
        // and a joker gives 0.
        if (rang <= 10)
            force = rang;
        else
            force = 10;
    }

    // Getters
    public COULEUR getCouleur()  {
        return couleur;
    }

    public int getRang()  {
        return rang;
    }

    public int getForce()  {
        return force;
    }

    public String getNomCouleur()  {
        // The array index is the COULEUR ordinal, so ordinal 0 maps to the first symbol.
        String[] NOMS_COULEURS = {"♥", "♦", "♠", "♣"};
        return NOMS_COULEURS[couleur.ordinal()];
    }

    public String getNomRang()  {
        // Position equals rank, so 0 maps to "Joker", 1 to "As" and 11 to "Valet".
        String[] NOMS_RANGS = { "Joker", "As", "2", "3", "4", "5", "6", "7", "8", "9", "10", "Valet", "Dame", "Roi" };
        return NOMS_RANGS[rang];
    }

    public String getNomComplet()  {
        // A joker returns the first entry of row 0 whatever its suit; other ranks take the row
        // from the suit ordinal and the column from the rank.
        if (getRang()==0){return playingCards[0][0];}
        return playingCards[couleur.ordinal()][rang];
    }
}
