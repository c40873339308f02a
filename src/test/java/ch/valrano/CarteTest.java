/*
 * JUnit 4 tests that each build one Carte and check a single getter: the force cap, the suit
 * symbol, the rank name, and the display string for a face card and for a joker.
 */
package ch.valrano;

import org.junit.Assert;
import org.junit.Test;

public class CarteTest {

    @Test
    public void testGetCouleur() {
        Carte carte = new Carte(COULEUR.coeur, 2);
        Assert.assertEquals(COULEUR.coeur, carte.getCouleur());
    }

    @Test
    public void testGetRang() {
        Carte carte = new Carte(COULEUR.carreau, 7);
        Assert.assertEquals(7, carte.getRang());
    }

    @Test
    public void testGetForce() {
        // Rank 12 is above 10, so its force is capped at 10.
        Carte carte = new Carte(COULEUR.trefle, 12);
        Assert.assertEquals(10, carte.getForce());
    }

    @Test
    public void testGetNomCouleur() {
        // Rank 0 is a joker but keeps its suit, so the symbol comes from coeur.
        Carte carte = new Carte(COULEUR.coeur, 0);
        Assert.assertEquals("♥", carte.getNomCouleur());
    }

    @Test
    public void testGetNomRang() {
        Carte carte = new Carte(COULEUR.coeur, 2);
        Assert.assertEquals("2", carte.getNomRang());
    }

    @Test
    public void testGetNomComplet() {
        Carte carte = new Carte(COULEUR.carreau, 12);
        // The expected value is the entry for suit carreau at column 12 of the Carte table.
        Assert.assertEquals("\uD83C\uDCCD", carte.getNomComplet());
    }

    @Test
    public void testGetNomComplet_2() {
        Carte carte = new Carte(COULEUR.carreau, 0);
        // A joker returns row 0, column 0 whatever its suit.
        Assert.assertEquals("\uD83C\uDCDF", carte.getNomComplet());
    }
}
