package ch.valrano;

/**
 * A participant at the table, addressed by hand index h starting at 0. The dealer implementation
 * keeps one hand and throws RuntimeException from the money, bet, double, split, insurance,
 * strategy and game-over methods, so callers must check which kind of Joueur they hold before
 * using those.
 */
interface Joueur {
    //Returns the strategis played by the Player
    int GetStrategy();
    //Adds money to the players money pile
    void AddMoney(double money);
    //Removes money from the players money pile
    void RemoveMoney(double money);
    //Returns the amount of money the player has
    double GetMoney();
    //Adds "bet" to player's "betAmount" for a hand
    void SetBet(double bet, int h);
    //Get the player bet for that hand
    double GetBet(int h);
    //Adds a card from the deck (jd) to the player hand at position (h)
    void DrawCard(int h, JeudeCarte jd);
    //Gets the strength of the card (c) at position (h) in the player hands
    int GetCardStrength(int h, int c);
    //Gets number of cards in the hand (h) of the player
    int GetNbCards(int h);
    //Returns the name of the card (c) in the player hand (h)
    String GetCard(int h, int c);
    //Shows the player hand (h)
    void ShowHand(int h);
    //Shows the player hands
    void ShowHands();
    //Returns nb of hands the player has
    int GetNbHands();
    //Returns strength of the hand (h) of the player
    int GetStrength(int h);
    //Doubles the bet for a hand and draws a card then pass to next Player
    void Double(int h, JeudeCarte jd);
    //Returns true if the Player doubled for hand (h)
    boolean HasDoubled(int h);
    //Returns true if the player can split (h)
    boolean CanSplit(int h);
    //Splits a hand (h) for a Player
    void Split(int h, JeudeCarte jd);
    //Returns true if the player has split (h)
    boolean HasSplit(int h);
    //Adds a side bet to the main bet
    void Insure();
    //Returns the insurance bet
    double GetInsured();
    //Returns true if the insurance bet was placed
    boolean HasInsured();
    //Modifies GameOver's value (t/f)
    void SetGameOver(boolean t);
    //Returns GameOver's value (t/f)
    boolean IsGameOver();
    //Creates new hand for player
    void Reset(JeudeCarte jd);
}
