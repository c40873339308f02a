/*
 * Unit tests for the human player, each building its own deck and player so that no state carries
 * over from one test to the next. The money and bet tests check that amounts are added or removed
 * exactly. They also check that negative amounts, a bet above the balance and a hand index out of
 * range each raise a RuntimeException. The hand tests expect a new player to start with one hand
 * of two cards dealt from the deck passed in. Drawing, card and hand strength, printing, doubling
 * and splitting are all checked against that starting state.
 */
package ch.valrano;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class JoueurTest {
    @Test
    public void testAddMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        joueur.AddMoney(100);

        // Money is read back as a double, so the delta is 0.0. Whole amounts such as 100 and 90
        // are exact in a double, so an exact match is reliable.
        assertEquals(100, joueur.GetMoney(), 0.0);
    }

    @Test
    public void testAddZeroMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        joueur.AddMoney(0);

        assertEquals(0, joueur.GetMoney(), 0.0);
    }

    @Test
    public void testAddNegativeMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // A negative deposit must be refused rather than lower the balance. Any subclass of
        // RuntimeException satisfies assertThrows.
        assertThrows(RuntimeException.class, () -> joueur.AddMoney(-50));
    }

    @Test
    public void testRemoveMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);
        joueur.RemoveMoney(10);

        assertEquals(90, joueur.GetMoney(), 0.0);
    }

    @Test
    public void testRemoveZeroMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        // Removing 0 from a balance of 0 must succeed and leave 0, so zero counts as a valid
        // amount for removal.
        joueur.RemoveMoney(0);

        assertEquals(0, joueur.GetMoney(), 0.0);
    }

    @Test
    public void testRemoveNegativeMoney() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        assertThrows(RuntimeException.class, () -> joueur.RemoveMoney(-50));
    }

    @Test
    public void testAddBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);
        // A bet of 10 against a balance of 100 is in range. The second argument picks hand 0, the
        // only hand a new player holds.
        joueur.SetBet(10, 0);

        assertEquals(10, joueur.GetBet(0), 0.0);
    }

    @Test
    public void testAddNegativeBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        assertThrows(RuntimeException.class, () -> joueur.SetBet(-10, 0));
    }

    @Test
    public void testAddTooBigBet() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        // 101 is one more than the starting balance of 100, the first value past the largest
        // allowed bet.
        assertThrows(RuntimeException.class, () -> joueur.SetBet(101, 0));
    }

    @Test
    public void testAddBetWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        // Hand index 1 is out of range because a new player has only hand 0.
        assertThrows(RuntimeException.class, () -> joueur.SetBet(1, 1));
    }

    @Test
    public void testGetBetWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 100);

        joueur.SetBet(10, 0);

        // The valid bet on hand 0 does not create hand 1, so reading hand 1 must still fail.
        assertThrows(RuntimeException.class, () -> joueur.GetBet(1));
    }

    @Test
    public void testDrawCard() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        joueur.DrawCard(0, Deck);

        // The expected 3 is the two starting cards plus the one drawn here.
        assertEquals(3, joueur.GetNbCards(0));
    }

    @Test
    public void testDrawCardWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(6, 52));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.DrawCard(1, Deck));
    }
    // Equivalence class: 0 <= index(CardNumber) < Cards.size()
    @Test
    public void testCardStrength() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // With this small deck, the first starting card is expected to have strength 0.
        assertEquals(0, joueur.GetCardStrength(0, 0));
    }

    // Equivalence class: index(cardNumber) >= Cards.size()
    @Test
    public void testCardStrengthWrongCard() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // Index 2 is one past the last of the two starting cards, whose indices are 0 and 1.
        assertThrows(RuntimeException.class, () -> joueur.GetCardStrength(0, 2));
    }

    // Equivalence class: index(Hand) >= NbHands
    @Test
    public void testCardStrengthWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetCardStrength(1, 0));
    }

    @Test
    public void testCardCount() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // With no draw, the count of 2 confirms the size of the starting hand.
        assertEquals(2, joueur.GetNbCards(0));
    }

    @Test
    public void testCardCountWrongHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetNbCards(1));
    }
    @Test
    public void testShowHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        PrintStream originalOut = System.out;
        ByteArrayOutputStream outputStreamCaptor = new ByteArrayOutputStream();
        // Standard output is swapped for a buffer so that the printed hand can be read back as a
        // string.
        System.setOut(new PrintStream(outputStreamCaptor));
        joueur.ShowHand(0);
        // The console stream is restored before the assertion, so that later output, including a
        // failure report, goes to the console again.
        System.setOut(originalOut);
        String printedOutput = outputStreamCaptor.toString().trim();
        // The expected text is the same glyph twice with a space between them, one glyph for each
        // of the two starting cards.
        assertTrue(printedOutput.contains("\ud83c\udcdf \ud83c\udcdf"));
    }
    @Test
    public void testWrongShowHand() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.ShowHand(1));
    }
    @Test
    public void testShowHands() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        PrintStream originalOut = System.out;
        ByteArrayOutputStream outputStreamCaptor = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outputStreamCaptor));
        // With only one hand, ShowHands is expected to print the same cards as ShowHand(0).
        joueur.ShowHands();
        System.setOut(originalOut);
        String printedOutput = outputStreamCaptor.toString().trim();
        assertTrue(printedOutput.contains("\ud83c\udcdf \ud83c\udcdf"));
    }
    @Test
    public void testNumberHands() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertEquals(1, joueur.GetNbHands());
    }

    @Test
    public void testHandStrength() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // A hand strength of 0 fits both starting cards having strength 0 in this deck.
        assertEquals(0, joueur.GetStrength(0));
    }
    @Test
    public void testWrongHandStrength() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        assertThrows(RuntimeException.class, () -> joueur.GetStrength(1));
    }
    @Test
    public void testDoubled() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // A freshly dealt hand must not report a double before any action is taken on it.
        assertEquals(false, joueur.HasDoubled(0));
    }
    @Test
    public void testCanSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 2));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);

        // The two starting cards from this deck are expected to form a pair that can be split.
        assertEquals(true, joueur.CanSplit(0));
    }
    @Test
    public void testCantSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 3));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        // The draw brings the hand to three cards, and the test expects a split to be refused from
        // then on.
        joueur.DrawCard(0, Deck);

        assertEquals(false, joueur.CanSplit(0));
    }
    @Test
    public void testSplit() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 5));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        // Splitting hand 0 is expected to mark it, so HasSplit(0) then returns true.
        joueur.Split(0, Deck);

        assertEquals(true, joueur.HasSplit(0));
    }
    @Test
    public void testSplitMax() {
        JeudeCarte Deck = new JeudeCarte(new Paquet(1, 15));
        JoueurHumain joueur = new JoueurHumain(Deck, 0);
        joueur.Split(0, Deck);
        // Hand 1 exists only because the split just before it created it.
        joueur.Split(1, Deck);

        // A third split is expected to throw, so these tests hold the player to at most two
        // splits.
        assertThrows(RuntimeException.class, () -> joueur.Split(0, Deck));
    }

}
