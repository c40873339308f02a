package ch.valrano;

import java.util.ArrayList;

class JoueurOrdinateur implements Joueur {
    private ArrayList<Hand> Hands = new ArrayList<>(); //Liste des mains du joueur
    private double Money;
    private double Insurance;

    private boolean Insured; //Savoir si le joueur a misé une Insurance
    private boolean GameOver;
    private int Strategy; // Savoir quel stratégie adopte le joueur

    public JoueurOrdinateur(JeudeCarte Jeu, double Money, int Strategy){
        // Every player starts with one dealt two-card hand with no bet, and SetBet later requires
        // an amount above zero.
        Hands.add(new Hand(Jeu,2));
        Hands.get(0).SetBet(0);
        this.Money = Money;
        Insurance = 0;
        Insured = false;
        this.GameOver = false;
        this.Strategy = Strategy;
    }

    public JoueurOrdinateur(JeudeCarte Jeu, double Money, int Strategy, boolean GameOver){
        Hands.add(new Hand(Jeu,2));
        Hands.get(0).SetBet(0);
        this.Money = Money;
        Insurance = 0;
        Insured = false;
        this.GameOver = GameOver;
        this.Strategy = Strategy;
    }

    public int GetStrategy() {
        return Strategy;
    }

    //Methode pour ajoutée un certain montant d'argent à la variable Money
    public void AddMoney(double amount){
        if (amount < 0){
            throw new RuntimeException("Can't add negative amount of Money.");
        } else if(Money > 0 && (Money + amount) < 0){
            throw new RuntimeException("Money Overflow.");
        }
        else{
            Money += amount;
        }
    }
    //Methode pour enlevée un certain montant à la variable Money
    public void RemoveMoney(double amount){
        if (amount < 0){
            throw new RuntimeException("Can't subtract negative amount of Money.");
        }else if(Money < 0 && (Money + amount) > 0){
            throw new RuntimeException("Money Underflow.");
        }
        else{
            Money -= amount;
        }
    }
    //Methode pour reccupérée la variable Money
    public double GetMoney(){
        return Money;
    }

    //Methode pour miser de l'argent sur une certaine main du joueur
    public void SetBet(double amount, int handNb){
        if (amount <= 0){
            throw new RuntimeException("Can't bet a negative or null amount.");
        }
        else if (amount > Money){
            throw new RuntimeException("Can't bet more than the Money you have.");
        } else if (handNb < 0 || handNb >= Hands.size()) { // Condition pour savoir si handNb est valable ou pas
            throw new RuntimeException("Hand number not valid.");
        } else{
            // The stake leaves Money when it is placed, so a later win must add back both the bet
            // and the payout. Betting the whole balance is allowed.
            Money -= amount;
            Hands.get(handNb).SetBet(amount);
        }
    }
    //Pour reccupérée la mise d'une certaine main du joueur
    public double GetBet(int handNb){
        if (handNb < 0 || handNb >= Hands.size()) { // Condition pour savoir si handNb est valable ou pas
            throw new RuntimeException("Hand number not valid.");
        }else
            return Hands.get(handNb).GetBet();
    }

    /*--------------------------------------------------------MAIN--------------------------------------------------------*/
    //Pour tiré une carte du jeu et l'ajoutée a la main handNb
    public void DrawCard(int handNb, JeudeCarte Jeu){
        if (handNb < 0 || handNb >= Hands.size()) { // Condition pour savoir si handNb est valable ou pas
            throw new RuntimeException("Hand number not valid.");
        }else
            Hands.get(handNb).DrawCardFromGame(Jeu);
    }

    //Pour reccupérée la force d'une certaine carte d'une certaine main
    public int GetCardStrength(int handNb, int cardNb){
        return Hands.get(handNb).GetCarte(cardNb).getForce();
    }

    //Methode pour comptée le nombre de carte d'une certaine main
    public int GetNbCards(int handNb) {
        return Hands.get(handNb).NbCard();
    }

    //Méthode pour afficher dans la console la main handnb du joueur en devoilant ses cartes
    public void ShowHand(int handNb){
        if (handNb < 0 || handNb >= Hands.size()) { // Condition pour savoir si handNb est valable ou pas
            throw new RuntimeException("Hand number not valid.");
        }else
            Hands.get(handNb).ShowHand();
    }

    //Methode pour reccupérée le nom compet d'une carte d'une certaine main
    public String GetCard(int handNb, int cardNb){
        if (handNb < 0 || handNb >= Hands.size()) { // Condition pour savoir si handNb est valable ou pas
            throw new RuntimeException("Hand number not valid.");
        } else if (cardNb < 0 || cardNb >= Hands.get(handNb).NbCard()){
            throw new RuntimeException("Card number not valid.");
        }
        return Hands.get(handNb).GetCarte(cardNb).getNomComplet();
    }

    //Methode pour afficher toutes les cartes des mains du joueur en devoilant ses cartes
    public void ShowHands(){
        for (Hand hand : Hands){
            hand.ShowHand();
        }
    }

    //Methode pour reccuperée le nombre de mains que le joueur avec un certain moment
    public int GetNbHands(){
        return Hands.size();
    }

    //Methode pour reccupérée la force d'un certaine main
    public int GetStrength(int handNb){
        // A strength of 99 is kept only for hand 0 with exactly two cards that was never split.
        // Any other hand reaching 99 is reported as a plain 21.
        if(Hands.get(handNb).GetStrength() == 99 && (Hands.get(handNb).HasSplit() || handNb != 0 || Hands.get(handNb).NbCard() != 2)){
            //Soucis d'un blackjack qui fait une force de 99 (tres long à expliquer mais normal)
            return 21;
        }
        return Hands.get(handNb).GetStrength();
    }

    //Methode pour doublée la mise du joueur (comme expliqué dans la regle du blackjack). Elle prend une nouvelle carte.
    public void Double(int handNb, JeudeCarte Jeu){
        // Money is removed before Hand.Double() runs, so the amount taken is the bet as it stood
        // before doubling. For a bet of 15, the player pays 15 more.
        RemoveMoney(Hands.get(handNb).GetBet());
        Hands.get(handNb).Double();
        // Doubling always draws exactly one card for that hand.
        Hands.get(handNb).DrawCardFromGame(Jeu);
    }

    //Méthode pour savoir si la main handNb du joueur est doublé ou pas
    public boolean HasDoubled(int handNb){
        return Hands.get(handNb).HasDoubled();
    }

    //Regarde si le joueur peut splitté sa main handNb
    public boolean CanSplit(int handNb){
        // Splitting is refused on a hand that was already split and starts with an ace (force 1),
        // on two cards of different force, and on any hand that does not hold exactly two cards.
        if((Hands.get(handNb).HasSplit() && Hands.get(handNb).GetCarte(0).getForce() == 1) || (Hands.get(handNb).GetCarte(0).getForce() != Hands.get(handNb).GetCarte(1).getForce()) || (Hands.get(handNb).NbCard() != 2)){
            return false;
        }else
            return true;
    }
    /*
        Methode pour splitté une certaine main du joueur en manipulant les ArrayList de carte et les main du joueurs
    */
    public void Split(int handNb, JeudeCarte Jeu){
        //Il y a une condition qui empêche de faire plus de 3 mains
        if (Hands.size() == 3){
            throw new RuntimeException("Max number of splits.");
        }
        // The second card is read before it is removed, because removing it first would lose the
        // reference that the new hand needs.
        Carte card = Hands.get(handNb).GetCarte(1); //On prend la deuxieme carte de la main
        Hands.add(new Hand(card)); //On créer une nouvelle main et on y ajoute cette carte
        Hands.get(handNb).RemoveCardFromHand(card); // On enlève la deuxieme carte de la premiere main
        Hands.get(handNb).Splitted(); //Permet d'éviter qu'on puisse faire un blackjack après le split (monté dans la régle du blackjack)
        Hands.get(Hands.size()-1).Splitted(); //Permet d'éviter en cas de splitté de splitté après
        // The bet is copied from the original hand before any money is taken, so both hands carry
        // the same stake. With a bet of 10, the player pays another 10 and 20 is at risk over the
        // two hands.
        Hands.get(Hands.size()-1).SetBet(Hands.get(handNb).GetBet()); //La nouvelle main a la même misé que la premiere main
        RemoveMoney(Hands.get(handNb).GetBet()); //On retire l'argent au joueur
        // Each split hand gets one new card so both hands have two cards again before play
        // continues.
        Hands.get(handNb).DrawCardFromGame(Jeu); // On ajoute une carte de façon aléatoire à la main non-vide
        Hands.get(Hands.size()-1).DrawCardFromGame(Jeu);
    }

    //Methode pour savoir si la main handNb a été splittée
    public boolean HasSplit(int handNb){
        return Hands.get(handNb).HasSplit();
    }
    /*--------------------------------------------------------------------------------------------------------------------*/
    /*------------------------------------------------------INSURANCE-----------------------------------------------------*/

    //Le joueur miser une insurance qui est l'équivalent de la moitié de la mise de sa premiere main
    public void Insure(){
        Insured = true;
        // Insurance is always half of hand 0's bet. A bet of 20 costs 10 more, taken from Money
        // right away.
        Insurance = GetBet(0)/2;
        RemoveMoney(Insurance);
    }

    //Methode pour reccupérée la misé d'assurance
    public double GetInsured(){
        return Insurance;
    }

    //Methode pour savoir si le joueur a misé dans l'insurance
    public boolean HasInsured(){
        return Insured;
    }

    /*--------------------------------------------------------FORCE FIN---------------------------------------------------*/

    //Methode pour modfié l'état de la partie (quand la partie est fini cela veut dire que le joueur a perdu). Elle prend un boolean.
    public void SetGameOver(boolean state){
        GameOver = state;
    }

    //Methode qui renvoie l'état de la partie.
    public boolean IsGameOver(){
        return GameOver;
    }
    
    //Methode pour réinitialisée les mains du joueur pour recommencer à jouer
    public void Reset(JeudeCarte Jeu){
        // Once GameOver is set it stays set. A player with less than 10 left is also put out
        // instead of being dealt a new hand.
        if(IsGameOver() || GetMoney() < 10){
            SetGameOver(true);
        }else {
            Insured = false;
            // Money is kept across rounds. Only the hands and the insured flag start over, with
            // one fresh two-card hand at bet 0.
            Hands = new ArrayList<>();
            Hands.add(new Hand(Jeu, 2));
            Hands.get(0).SetBet(0);
        }
    }

    /*--------------------------------------------------------------------------------------------------------------------*/
}
