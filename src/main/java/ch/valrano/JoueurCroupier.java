/*
 * Holds one Hand built from the deck jd and answers the Joueur calls that read, draw or show cards
 * from it. Every money, bet, double, split, insurance and game-over method throws a
 * RuntimeException instead of acting. Reset replaces the Hand from the given deck, so state never
 * carries over between rounds.
 */
package ch.valrano;

class JoueurCroupier implements Joueur {
    private Hand H;

    public JoueurCroupier(JeudeCarte jd) {
        H = new Hand(jd, 1);
    }

    public int GetStrategy() {
        throw new RuntimeException("Dealer has no Strategy.");
    }

    public void AddMoney(double money) {
        throw new RuntimeException("Dealer has no Money.");
    }

    public void RemoveMoney(double money) {
        throw new RuntimeException("Dealer has no Money.");
    }

    public double GetMoney() {
        throw new RuntimeException("Dealer has no Money.");
    }

    public void SetBet(double bet, int h) {
        throw new RuntimeException("Dealer doesn't Bet.");
    }

    public double GetBet(int h) {
        throw new RuntimeException("Dealer doesn't Bet.");
    }

    public void DrawCard(int h, JeudeCarte jd) {
        if (h != 0) throw new RuntimeException("Dealer has only 1 hand.");
        H.DrawCardFromGame(jd);
    }

    /**
     * The hand index h is ignored here, in GetNbCards and in GetCard, so any h reads the single
     * hand.
     */
    public int GetCardStrength(int h, int c) {
        return H.GetCarte(c).getForce();
    }

    public int GetNbCards(int h) {
        return H.NbCard();
    }

    public String GetCard(int h, int c) {
        return H.GetCarte(c).getNomComplet();
    }

    public void ShowHand(int h) {
        if (h != 0) throw new RuntimeException("Dealer has only 1 hand.");
        H.ShowHand();
    }

    public void ShowHands() {
        H.ShowHand();
    }

    public int GetNbHands() {
        return 1;
    }

    public int GetStrength(int h) {
        if (h != 0) throw new RuntimeException("Bank has only 1 hand.");
        // A Hand strength of 99 is passed through only for an unsplit two-card hand. For example,
        // 99 with three cards is reported as 21, while 99 with exactly two cards returns 99.
        if (H.GetStrength() == 99 && (H.HasSplit() || h != 0 || H.NbCard() != 2))
            return 21;
        else
            return H.GetStrength();
    }

    /**
     * Double, split, insurance and game-over checks throw rather than return false, so callers
     * must not ask this player about them.
     */
    public void Double(int h, JeudeCarte jd) {
        throw new RuntimeException("Dealer can't Double.");
    }

    public boolean HasDoubled(int h) {
        throw new RuntimeException("Dealer can't Double.");
        
    }

    public boolean CanSplit(int h) {
        throw new RuntimeException("Dealer can't Split.");
    }

    public void Split(int h, JeudeCarte jd) {
        throw new RuntimeException("Dealer can't Split.");
    }

    public boolean HasSplit(int h) {
        throw new RuntimeException("Dealer can't split.");
    }

    public void Insure() {
        throw new RuntimeException("Dealer can't get Insurance.");

    }

    public double GetInsured() {
        throw new RuntimeException("Dealer can't get Insurance.");
    }

    public boolean HasInsured() {
        throw new RuntimeException("Dealer can't get Insurance.");
    }

    public void SetGameOver(boolean t) {
        throw new RuntimeException("Dealer can't GameOver.");
    }

    public boolean IsGameOver() {
        throw new RuntimeException("Dealer can't GameOver.");
    }

    public void Reset(JeudeCarte jd) {
        H = new Hand(jd, 1);
    }

    /**
     * True only when the hand holds exactly one card and its rank name equals "As". Two cards
     * starting with an "As" give false.
     */
    public boolean HasOnlyAs() {
        if ("As".equals(H.GetCarte(0).getNomRang()) && H.NbCard() == 1)
            return true;
        else
            return false;
    }
}
