package ch.valrano;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Every test builds its own deck and player, so no state carries over between tests. Hand 0 is the
 * only hand until a split happens.
 */
public class JoueurTest {

    @Test // Verify that the balance increases
    public void testAddMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        // The second argument is the starting balance. The constructor deals from Deck, and
        // testCardCount shows the new hand starts with two cards.
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.AddMoney(100);

        // A delta of 0 makes this double comparison exact, so 0 + 100 must give exactly 100.
        assertEquals(100, joueur.GetMoney(), 0);
    }
    @Test // Verify that the balance does not change when adding 0
    public void testAddZeroMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.AddMoney(0);

        assertEquals(0, joueur.GetMoney(), 0);
    }
    @Test // Verify that an exception is thrown when adding a negative amount
    public void testAddNegativeMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.AddMoney(-50));
    }

    @Test // Check that the balance is decremented correctly
    public void testRemoveMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        joueur.RemoveMoney(10);

        // 100 - 10 leaves exactly 90.
        assertEquals(90, joueur.GetMoney(), 0);
    }

    @Test // Verify that the balance does not change when removing 0
    public void testRemoveZeroMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.RemoveMoney(0);

        assertEquals(0, joueur.GetMoney(), 0);
    }

    @Test // Verify that an exception is thrown when removing a negative amount
    public void testRemoveNegativeMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        assertThrows(RuntimeException.class, () -> joueur.RemoveMoney(-50));
    }

    @Test // Verify that the bet has been edited
    public void testAddBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        joueur.SetBet(10,0);

        assertEquals(10, joueur.GetBet(0), 0);
    }

    @Test // Check that a negative bet throws an exception
    public void testAddNegativeBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        assertThrows(RuntimeException.class, () -> joueur.SetBet(-10,0));
    }

    @Test // If the bet is greater than the balance, it must throw an exception
    public void testAddTooBigBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        // 101 is one above the starting balance of 100, the smallest bet that must be refused.
        assertThrows(RuntimeException.class, () -> joueur.SetBet(101,0));
    }

    @Test // Check wrong hand
    public void testAddBetWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        // Index 1 is out of range because no split has happened, so only hand 0 exists.
        assertThrows(RuntimeException.class, () -> joueur.SetBet(1,1));
    }

    @Test // Check wrong hand
    public void testGetBetWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);
        joueur.SetBet(10,0);

        // Setting a bet on hand 0 must not create hand 1.
        assertThrows(RuntimeException.class, () -> joueur.GetBet(1));
    }

    @Test // Verify that a card has been drawn
    public void testDrawCard() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.DrawCard(0,Deck);

        // Two dealt cards plus one drawn card gives 3.
        assertEquals(3, joueur.GetNbCards(0));
    }

    @Test // Check when asked for a wrong hand
    public void testDrawCardWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.DrawCard(1,Deck));
    }

    @Test // Verify card strength calculation
    public void testCardStrength() {
        // With one deck of only two cards, the dealt hand holds both cards, so what it contains
        // does not depend on the shuffle order.
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(0, joueur.GetCardStrength(0,0));
    }

    @Test // Verify wrong card return
    public void testCardStrengthWrongCard() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // Card index 2 is one past the two dealt cards.
        assertThrows(RuntimeException.class, () -> joueur.GetCardStrength(0,2));
    }

    @Test // Verify wrong hand return
    public void testCardStrengthWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetCardStrength(1,0));
    }

    @Test // Verify card count
    public void testCardCount() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(2, joueur.GetNbCards(0));
    }

    @Test // Verify wrong hand return
    public void testCardCountWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetNbCards(1));
    }

    @Test // Verify hand preview
    public void testShowHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        PrintStream originalOut = System.out;
        ByteArrayOutputStream outputStreamCaptor = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outputStreamCaptor));
        joueur.ShowHand(0);
        // Stdout is restored before asserting, so a failed assertion cannot leave later output
        // captured.
        System.setOut(originalOut);
        String printedOutput = outputStreamCaptor.toString().trim();

        // Both dealt cards are expected to print as the same symbol, separated by a single space.
        assertTrue(printedOutput.contains("\uD83C\uDCDF \uD83C\uDCDF"));
    }

    @Test // Verify wrong hand preview
    public void testWrongShowHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.ShowHand(1));
    }

    @Test // Verify hands preview
    public void testShowHands() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        PrintStream originalOut = System.out;
        ByteArrayOutputStream outputStreamCaptor = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outputStreamCaptor));
        joueur.ShowHands();
        System.setOut(originalOut);
        String printedOutput = outputStreamCaptor.toString().trim();

        assertTrue(printedOutput.contains("\uD83C\uDCDF \uD83C\uDCDF"));
    }

    @Test // Verify number of hand
    public void testNumberHands() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(1, joueur.GetNbHands());
    }

    @Test // Verify hand strength
    public void testHandStrength() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(0, joueur.GetStrength(0));
    }

    @Test // Verify wrong hand strength return
    public void testWrongHandStrength() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetStrength(1));
    }

    @Test // Verify if player have doubled
    public void testDoubled() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(false, joueur.HasDoubled(0));
    }

    @Test // Check can split
    public void testCanSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // With this two-card deck, the dealt pair is expected to be splittable.
        assertEquals(true, joueur.CanSplit(0));
    }

    @Test // Check cannot split
    public void testCantSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 3));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // After a third card is drawn, this test expects the hand to no longer be splittable.
        joueur.DrawCard(0,Deck);

        assertEquals(false, joueur.CanSplit(0));
    }

    @Test // Check split
    public void testSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 5));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.Split(0,Deck);

        assertEquals(true, joueur.HasSplit(0));
    }

    @Test // Check that a further split is refused
    public void testSplitMax() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 15));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        joueur.Split(0,Deck);
        joueur.Split(1,Deck);    // this creates a third hand

        // After two splits there are three hands, and any further split must throw, even on hand
        // 0.
        assertThrows(RuntimeException.class, () -> joueur.Split(0,Deck));
    }

}
