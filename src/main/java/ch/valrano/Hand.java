/*
 * Holds the cards of one player hand together with its bet and its split and double flags, and
 * scores the hand as a blackjack total. Cards come either from arguments or from the top of a
 * JeudeCarte, and drawing removes them from that deck. GetStrength recomputes the total on every
 * call, and compareTo orders hands by that total.
 */
package ch.valrano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Hand implements Comparable<Hand> {
    private ArrayList<Carte> Hand = new ArrayList<>();
    /**
     * Stake for this hand: the varargs constructor sets it to 0, the deck constructor leaves
     * Java's default of 0.0, and Double multiplies it by 2.
     */
    private double Bet;
    private boolean Splitted;
    private boolean Doubled;

    public Hand(Carte... cartes){
        for(Carte carte : cartes) {
            Hand.add(carte);
        }
        Splitted = false;
        Doubled = false;
        Bet = 0;
    }

    /**
     * Draws nb cards one at a time from the top of the deck, so the deck must hold at least nb
     * cards.
     */
    public Hand(JeudeCarte game, int nb){
        DrawCardFromGame(game,nb);
        Splitted = false;
        Doubled = false;
    }

    public boolean HasDoubled(){
        return Doubled;
    }

    public void Double() {
        Doubled = true;
        // Doubling a zero bet leaves it at 0, so the doubled stake only matters once SetBet has
        // been called.
        Bet *= 2;
    }

    public boolean HasSplit(){
        return Splitted;
    }

    public void Splitted() {
        Splitted = true;
    }

    public int NbCard(){
        return Hand.size();
    }

    public void SetBet(double amount){
        // Zero is allowed; only negative amounts throw.
        if(amount < 0) {
            throw new RuntimeException("Can't bet negative amount of money.");
        }
        Bet = amount;
    }

    public double GetBet(){
        return Bet;
    }

    public Carte GetCarte(int cardNb){
        // The index is zero-based in the order the cards were added; an index outside 0 to
        // NbCard()-1 throws IndexOutOfBoundsException.
        return Hand.get(cardNb);
    }

    public void AddCardToHand(Carte... cartes){
        for(Carte carte : cartes) {
            Hand.add(carte);
        }
    }

    // can be called with one or more cards
    public void RemoveCardFromHand(Carte... cartes){
        for(Carte carte : cartes) {
            // List.remove(Object) removes only the first match and uses equals, which Carte does
            // not override, so only that same card object is removed; a card not in the hand is
            // ignored.
            Hand.remove(carte);
        }
    }

    public void DrawCardFromGame(JeudeCarte game){
        // The card is added before it is removed; both calls read index 0 of the unchanged deck,
        // so the same object moves. An empty deck throws IndexOutOfBoundsException.
        AddCardToHand(game.GetTopCarteOfGame());
        game.RemoveCarteFromGame(game.GetTopCarteOfGame());
    }

    public void DrawCardFromGame(JeudeCarte game, int nb){
        for(int x=0; x<nb; x++) {
            DrawCardFromGame(game);
        }
    }

    public void SortHand() {
        // Orders by COULEUR declaration order, then by ascending rank within a suit, so a joker
        // (rank 0) comes before the ace of its suit.
        Collections.sort(Hand, new Comparator<Carte>() {
            @Override
            public int compare(Carte carte1, Carte carte2) {
                // Comparaison par couleur
                int comparaisonCouleur = carte1.getCouleur().compareTo(carte2.getCouleur());

                if (comparaisonCouleur == 0) {
                    // Si les couleurs sont identiques, comparaison par rang
                    return Integer.compare(carte1.getRang(), carte2.getRang());
                } else {
                    return comparaisonCouleur;
                }
            }
        });
    }

    //99 if only aces and 10s making 21, else strength
    public int GetStrength(){
        // Aces are first counted as 1, so an ace and a 6 sum to 7 here.
        int force = 0;
        int as = 0;

        for (Carte carte : Hand) {
            if (carte.getForce()==1){as++;}
            force += carte.getForce(); // ranks have been adjusted before to have 10 for a dame roi valet
                                        // Ace will be 11 if doesn't bust or 99
        }
        // Each ace may add 10 while the total stays at or below 21. An ace and a 6 go from 7 to
        // 17; two aces go from 2 to 12, then 22 is undone back to 12 and no further aces are
        // tried.
        while ((force<21)&&(as>0)){
            force += 10;
            as--;
            if (force>21){force -= 10;  as=0;}
        }

        // The composition is checked only at exactly 21. An ace and a king give 1+10, raised to
        // 21, and return 99; an ace, an ace and a 9 also reach 21 but stay 21 because the 9 sets
        // isOther.
        if (force==21){
            // verifying if an ace and a 10 are present
            boolean isAs = false;
            boolean is10 = false;
            boolean isOther = false;
            for (Carte carte : Hand) {
                switch (carte.getForce()) {
                    case 1:
                        isAs = true;
                        break;
                    case 10:
                        is10 = true;
                        break;
                    default:
                        isOther = true;
                }
            }
            // This also holds when 10-point cards alone bring the total to 21: an ace, a 10 and a
            // queen sum to 21 without adjustment and return 99.
            if (isAs && is10 && !isOther) { return 99;}
        }
        return force;
    }

    public void ShowHand(){
        for (Carte carte: Hand) {
            System.out.print(carte.getNomComplet()+" ");
        }
        System.out.println("");
    }

    @Override
    public int compareTo(Hand otherHand) {
        // Raw totals are compared, so 99 ranks above every ordinary total and a total above 21
        // also ranks above 21.
        int Hand_1_Strength = GetStrength();
        int Hand_2_Strength = otherHand.GetStrength();
        if (Hand_1_Strength>Hand_2_Strength){
            return 1;
        } else {
            if (Hand_1_Strength<Hand_2_Strength){
                return -1;
            }
        }
        return 0;
    }

}
