package ch.valrano;

import java.util.ArrayList;

/**
 * Money holds only the funds not currently staked. Bets and insurance are deducted when they are
 * placed.
 */
class JoueurHumain implements Joueur {

    private ArrayList<Hand> Hands = new ArrayList<>();
    private double Money;
    private double Insurance;
    private boolean Insured;

    /***
     * Constructeur JoueurHumain
     * @param Jeu
     * @param Money
     */
    public JoueurHumain(JeudeCarte Jeu, double Money) {
        // Hand's own SetBet is called directly because the player-level SetBet rejects an amount
        // of 0.
        this.Hands.add(new Hand(Jeu, 2));
        // Cela permet d'être créé avec une première main de notre créée avec un SetBet initial
        this.Hands.get(0).SetBet(0);
        this.Money = Money;
        this.Insurance = 0;
        this.Insured = false;
    }

    /***
     * Renvoie une exception, cette méthode ne concerne que les JoueurCroupier et JoueurOrdinateur
     * @return
     */
    public int GetStrategy(){
        // This always throws, so callers must not ask a human player for a strategy.
        throw new RuntimeException("Humain Player has no Strategy.");
    }

    /***
     * Méthode AddMoney permettant de rajouter au total des fonds possédés par le joueur un montant
     * @param amount
     */
    public void AddMoney(double amount) {
        if (amount < 0)
            throw new RuntimeException("Can't add negative amount of Money.");
        else if (this.Money > 0 && this.Money + amount < 0)
            throw new RuntimeException("Money Overflow.");
        this.Money += amount;
    }

    /***
     * Méthode RemoveMoney pour soustraire du total des fonds possédés par le joueur un montant
     * @param amount
     */
    public void RemoveMoney(double amount){
        if (amount < 0)
            throw new RuntimeException("Can't subtract negative amount of Money.");
        else if (this.Money < 0 && this.Money + amount > 0)
            throw new RuntimeException("Money Underflow.");
        this.Money -= amount;
    }

    /***
     * Méthode GetMoney renvoie le total des fonds possédés par le joueur
     * @return double
     */
    public double GetMoney(){
        return this.Money;
    }

    /***
     * Méthode SetBet pour établir une mise sur une main
     * @param amount
     * @param handNb
     */
    public void SetBet(double amount, int handNb){
        if (amount <= 0)
            throw new RuntimeException("Can't bet a negative or null amount.");
        else if (amount > this.Money)
            throw new RuntimeException("Can't bet more than the Money you have.");
        else if (handNb < 0 || handNb >= Hands.size())
            throw new RuntimeException("Hand number not valid.");
        // The stake leaves Money as soon as it is placed, so Money never includes the bets on the
        // table. For example, Money 100 with a bet of 30 leaves Money at 70 and the hand's bet at
        // 30.
        this.Money -= amount;
        this.Hands.get(handNb).SetBet(amount);
    }

    /***
     * Méthode GetBet pour récuperer la mise d'une main
     * @param handNb
     * @return
     */
    public double GetBet(int handNb) {
        if (handNb < 0 || handNb >= Hands.size())
            throw new RuntimeException("Hand number not valid.");
        return this.Hands.get(handNb).GetBet();
    }

    /***
     * Méthode DrawCard pour piocher une carte sur une main
     * @param handNb
     * @param Jeu
     */
    public void DrawCard(int handNb, JeudeCarte Jeu){
         if (handNb < 0 || handNb >= Hands.size())
             throw new RuntimeException("Hand number not valid.");
        this.Hands.get(handNb).DrawCardFromGame(Jeu);
    }

    /***
     * Méthode GetCardStrength retournant la force d'une d'une carte sur une main
     * @param handNb
     * @param cardNb
     * @return int
     */
    public int GetCardStrength(int handNb, int cardNb){
        // There is no index check here, so a bad handNb fails with ArrayList's
        // IndexOutOfBoundsException.
        return this.Hands.get(handNb).GetCarte(cardNb).getForce();
    }

    /***
     * Méthode GetNbCards pour savoir le nombre de carte sur une main
     * @param handNb
     * @return int 
     */
    public int GetNbCards(int handNb) {
        return this.Hands.get(handNb).NbCard();
    }

    /***
     * Méthode GetCard renvoyant la carte choisi d'une main
     * @param handNb
     * @param cardNb
     * @return String
     */
    public String GetCard(int handNb, int cardNb) {
        if (handNb < 0 || handNb >= Hands.size())
            throw new RuntimeException("Hand number not valid.");
        else if (cardNb < 0 || cardNb >= Hands.get(handNb).NbCard())
            throw new RuntimeException("Card number not valid.");
        return this.Hands.get(handNb).GetCarte(cardNb).getNomComplet();
    }

    /***
     * Méthode ShowHand affichant les cartes d'une main
     * @param handNb
     */
    public void ShowHand(int handNb) {
        if (handNb < 0 || handNb >= Hands.size())
            throw new RuntimeException("Hand number not valid.");
        this.Hands.get(handNb).ShowHand();
    }

    /***
     * Méthode ShowHands affichan toutes les mains d'un joueur
     */
    public void ShowHands() {
        for (Hand hand : Hands) hand.ShowHand();
    }

    /***
     * Méthode GetNbHands retourne le nombre de mains d'un joueur
     * @return
     */
    public int GetNbHands() {
        return this.Hands.size();
    }

    /***
     * Méthode GetStrength retournant la force d'une main
     * @param handNb
     * @return
     */
    public int GetStrength(int handNb) {
        // 99 n'est gardé que pour la main initiale non splitée de deux cartes, sinon la main vaut 21
        if (this.Hands.get(handNb).GetStrength() == 99 && (this.Hands.get(handNb).HasSplit() || handNb != 0 || this.Hands.get(handNb).NbCard() != 2)) return 21;
        return this.Hands.get(handNb).GetStrength();
    }

    /***
     * Méthode Double pour doubler sa mise
     * @param handNb
     * @param Jeu
     */
    public void Double(int handNb, JeudeCarte Jeu) {
        // RemoveMoney reads the bet before Hand.Double runs, so the player is charged the stake as
        // it stood before doubling. Swapping these two lines would change the amount charged.
        this.RemoveMoney(Hands.get(handNb).GetBet());
        this.Hands.get(handNb).Double();
        this.Hands.get(handNb).DrawCardFromGame(Jeu);
    }

    /***
     * Méthode HasDouble indiquant si un joueur a doublé
     * @param handNb
     * @return
     */
    public boolean HasDoubled(int handNb) {
        return this.Hands.get(handNb).HasDoubled();
    }

    /***
     * Méthode CanSplit pemettant de savoir si un joueur peut split
     * @param handNb
     * @return
     */
    public boolean CanSplit(int handNb) {
        // A hand that came from a split cannot be split again when its first card has force 1.
        // Otherwise a split needs exactly two cards of equal force.
        if (this.Hands.get(handNb).HasSplit() && this.Hands.get(handNb).GetCarte(0).getForce() == 1) return false;
        else if (this.Hands.get(handNb).GetCarte(0).getForce() == this.Hands.get(handNb).GetCarte(1).getForce() && this.Hands.get(handNb).NbCard() == 2) return true;
        return false;
    }

    /***
     * Méthode Split permettant de split en deux mains
     * @param handNb
     * @param Jeu
     */
    public void Split(int handNb, JeudeCarte Jeu){
        // The player can hold at most three hands in total, whichever hand is being split.
        if (this.Hands.size() == 3) throw new RuntimeException("Max number of splits.");
        // The new hand is appended at the end, so existing hand indices stay valid and the new
        // hand is always at Hands.size()-1.
        Carte card = this.Hands.get(handNb).GetCarte(1);
        // On créée une nouvelle main avec la deuxième carte 
        this.Hands.add(new Hand(card));
        // On retire la deuxième carte de la main d'origine
        this.Hands.get(handNb).RemoveCardFromHand(card);
        // On marque le signe que la main à été splitée
        this.Hands.get(handNb).Splitted();
        // On indique aussi que la main créée à été créée grâce à un split
        this.Hands.get(Hands.size()-1).Splitted();
        // La mise de la seconde main sera la même que celle de la main d'origine
        this.Hands.get(Hands.size()-1).SetBet(this.Hands.get(handNb).GetBet());
        // This runs after the new hand copied the bet, and the original hand's bet is unchanged,
        // so the player pays one extra stake. For example, a bet of 10 costs 10 more and leaves
        // two hands at 10 each.
        this.RemoveMoney(this.Hands.get(handNb).GetBet());
        // On pioche à partir de la pioche du jeu pour ajouter une carte sur la main
        this.Hands.get(handNb).DrawCardFromGame(Jeu);
        this.Hands.get(Hands.size()-1).DrawCardFromGame(Jeu);
    }

    /***
     * Méthode HasSplit permettant l'indication si une main à déjà été splitée
     * @param handNb
     * @return
     */
    public boolean HasSplit(int handNb) {
        return this.Hands.get(handNb).HasSplit();
    }

    /***
     * Méthode Insure permettant à un joueur d'assure sa main
     */
    public void Insure(){
        this.Insured = true;
        // Insurance is half of hand 0's bet only, so a bet of 30 takes 15 from Money.
        this.Insurance = this.Hands.get(0).GetBet()/2.0;
        this.RemoveMoney(this.Insurance);
    }

    /***
     * Méthode GetInsured permettant de connaitre la somme de l'assurance
     * @return
     */
    public double GetInsured(){
        return this.Insurance;
    }

    /***
     * Méthode HasInsured permettant d'indiquer si un joueur à déjà fais une assurance sur une main
     * @return
     */
    public boolean HasInsured(){
        return this.Insured;
    }

    /***
     * Méthode non utilisée que pour les JoueurCroupier et JoueurOrdinateur
     * @param state
     */
    public void SetGameOver(boolean state){
        // This always throws. Game-over state is only meaningful for the other Joueur
        // implementations.
        throw new RuntimeException("Human Player doesn't GameOver like That.");
    }

    /***
     * Méthode qui envoie une exception car uniquement valable pour les JoueurCroupier et JoueurOrdinateur
     */
    public boolean IsGameOver(){
        throw new RuntimeException("Human Player can't be in state GameOver.");
    }

    /***
     * Méthode Reset pour reseter les mains afin de faire une nouvelle manche 
     * @param Jeu
     */
    public void Reset(JeudeCarte Jeu){
        this.Insured = false;
        this.Hands = new ArrayList<>();
        // Replacing the list drops every hand from the last round, splits included. Money is left
        // untouched.
        this.Hands.add(new Hand(Jeu, 2));
        // Cela permet d'être créé avec une première main de notre créée avec un SetBet initial
        this.Hands.get(0).SetBet(0);
    }
}
