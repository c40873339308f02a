package ch.valrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The rules GameManager holds for the console and the window, on known cards: the first two ranks
 * are dealt, the next ones are drawn as the test asks.
 */
public class GameManagerTest {

    // A deck of coeur cards of these ranks, in this order
    private static JeudeCarte deck(int... ranks) {
        JeudeCarte deck = new JeudeCarte(0);
        for (int rank : ranks) {
            deck.AddCarteToGame(new Carte(COULEUR.coeur, rank));
        }
        return deck;
    }

    // A human with 100 who bet 10 on the first two ranks and drew the rest
    private static JoueurHumain human(int... ranks) {
        JeudeCarte deck = deck(ranks);
        JoueurHumain player = new JoueurHumain(deck, 100);
        player.SetBet(10, 0);
        while (deck.GetNbCards() > 0) {
            player.DrawCard(0, deck);
        }
        return player;
    }

    private static void assertPaid(String shown, double money, JoueurHumain player, int dealerStrength) {
        assertEquals(shown, GameManager.PayHand(player, 0, dealerStrength));
        assertEquals(money, player.GetMoney(), 0);
    }

    @Test // Each result of a hand of 10 against the dealer, in the order ResolveTurn checks them
    public void testPayHand() {
        assertPaid("-10.0", 90, human(10, 10, 5), 25);     // a bust loses, even against a busted dealer
        assertPaid("\u00b10", 100, human(10, 10), 20);     // push: the stake comes back
        assertPaid("\u00b10", 100, human(1, 13), 99);      // BlackJack against BlackJack
        assertPaid("+15.0", 115, human(1, 13), 20);        // BlackJack pays 1.5x
        assertPaid("+10.0", 110, human(10, 2), 22);        // the dealer busts
        assertPaid("-10.0", 90, human(10, 8), 20);
        assertPaid("+10.0", 110, human(10, 10), 19);
        assertPaid("-10.0", 90, human(10, 5, 6), 99);      // 21 in three cards is no BlackJack
    }

    @Test // Insurance costs half the bet and pays three times it on a dealer BlackJack only
    public void testPayInsurance() {
        JoueurHumain insured = human(10, 10);
        insured.Insure();
        assertEquals("+15.0", GameManager.PayInsurance(insured, 99));
        assertEquals(100, insured.GetMoney(), 0);

        JoueurHumain lost = human(10, 10);
        lost.Insure();
        assertEquals("-5.0", GameManager.PayInsurance(lost, 20));
        assertEquals(85, lost.GetMoney(), 0);
    }

    @Test // Split, double and hit are offered only where PlayTurn allows them
    public void testOffers() {
        JeudeCarte eights = deck(8, 8, 8, 8, 8, 8);
        JoueurHumain player = new JoueurHumain(eights, 100);
        player.SetBet(10, 0);
        assertTrue(GameManager.OffersSplit(player, 0));
        player.Split(0, eights);
        player.Split(0, eights);
        assertTrue(player.CanSplit(0));
        assertFalse(GameManager.OffersSplit(player, 0));   // three hands at most

        assertFalse(GameManager.OffersDouble(human(1, 13), 0));   // not on a BlackJack
        JoueurHumain poor = human(5, 6);
        poor.RemoveMoney(85);
        assertFalse(GameManager.OffersDouble(poor, 0));           // money must cover the bet
        assertFalse(GameManager.OffersSplit(human(8, 8, 5), 0));  // two cards only

        JeudeCarte cards = deck(5, 6, 2);
        JoueurHumain doubled = new JoueurHumain(cards, 100);
        doubled.SetBet(10, 0);
        doubled.Double(0, cards);
        assertFalse(GameManager.OffersHit(doubled, 0));           // one card after a double

        JeudeCarte aces = deck(1, 1, 2, 3);
        JoueurHumain splitAces = new JoueurHumain(aces, 100);
        splitAces.SetBet(10, 0);
        splitAces.Split(0, aces);
        assertFalse(GameManager.OffersHit(splitAces, 0));         // none on aces split
        assertFalse(GameManager.OffersHit(human(10, 5, 6), 0));   // none at 21
    }

    @Test // A bet is refused over the money and under 10
    public void testBetRefused() {
        GameManager game = new GameManager(1, 100, 1);
        assertEquals("You don't have enough money.", game.BetRefused(101));
        assertEquals("Minimum bid amount is 10.", game.BetRefused(9));
        assertNull(game.BetRefused(10));
    }

    // The cards the dealer holds after DealerTurn: dealt the first rank, drawing the next ones
    private static int dealerCards(int... ranks) throws Exception {
        GameManager game = new GameManager(1, 1000, 1);
        JeudeCarte deck = deck(ranks);
        JoueurCroupier dealer = new JoueurCroupier(deck);
        for (String name : new String[] {"Deck", "Dealer"}) {
            Field field = GameManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(game, name.equals("Deck") ? deck : dealer);
        }
        game.DealerTurn();
        return dealer.GetNbCards(0);
    }

    @Test // The dealer draws under 17 and stands from 17
    public void testDealerTurn() throws Exception {
        assertEquals(3, dealerCards(10, 6, 5, 2));
        assertEquals(2, dealerCards(10, 7, 5));
    }

    // The choice of a computer of that strategy, with 100, who bet 10 on the first two ranks
    private static char choice(int strategy, int... ranks) {
        JeudeCarte deck = deck(ranks);
        JoueurOrdinateur computer = new JoueurOrdinateur(deck, 100, strategy);
        computer.SetBet(10, 0);
        while (deck.GetNbCards() > 0) {
            computer.DrawCard(0, deck);
        }
        return GameManager.ComputerChoice(computer, 0);
    }

    @Test // Smart AI splits aces and eights, doubles 10 and 11, hits under 17; Stupid AI hits under 21
    public void testComputerChoice() {
        assertEquals('s', choice(1, 8, 8));
        assertEquals('s', choice(1, 1, 1));
        assertEquals('h', choice(1, 7, 7));
        assertEquals('d', choice(1, 4, 6));
        assertEquals('d', choice(1, 5, 6));
        assertEquals('h', choice(1, 10, 6));
        assertEquals('k', choice(1, 10, 7));

        assertEquals('h', choice(2, 8, 8));
        assertEquals('h', choice(2, 5, 6));
        assertEquals('h', choice(2, 10, 7));
        assertEquals('h', choice(2, 10, 7, 3));
        assertEquals('k', choice(2, 10, 7, 4));
    }
}
