package ch.valrano;

import java.util.ArrayList;

// Runs a BlackJack game: betting, playing the hands and resolving the turn
public class GameManager {
	private JeudeCarte Deck;
	private ArrayList<Joueur> Players;
	private JoueurCroupier Dealer;
	private int Step;

	public GameManager(int nbPlayer, int startMoney) {
		Deck = new JeudeCarte(new Paquet(6, 52));
		Players = new ArrayList<Joueur>();
		// The human player is always index 0, and every turn method reads only that player;
		// computer players follow.
		Players.add(new JoueurHumain(Deck, startMoney));
		if (nbPlayer > 1) {
			for (int x = 1; x < nbPlayer; x++) {
				Players.add(new JoueurOrdinateur(Deck, startMoney));
			}
		}
		this.Dealer = new JoueurCroupier(Deck);
	}

	public void StartTurn() {
		this.Step = 0;

		System.out.print("\u001b[H\u001b[2J");
		System.out.flush();

		System.out.println("*~-~* \u001b[31mBlackJack\u001b[0m *~-~*\n");

		// 1) Player choose the bet
		System.out.println("Money : \u001b[34m" + this.Players.get(0).GetMoney() + "\u001b[0m");

		while (true) {
			System.out.print("How much do you want to bet (Min. 10) ? ");

			// Verify that the input is a number
			while (!App.in.hasNextDouble()) {
				System.out.println("\u001b[33mPlease enter a valid number to bet.\u001b[0m");
				System.out.print("How much do you want to bet (Min. 10) ?");
				// The non-numeric token is discarded here, or hasNextDouble would test it forever.
				App.in.next();
			}
			double bet = App.in.nextDouble();

			// Inssure player is using available money
			if (bet <= this.Players.get(0).GetMoney()) {
				if (bet < 10) {
					System.out.println("\u001b[33mMinimum bid amount is 10.\u001b[0m");
				} else {
					this.Players.get(0).SetBet(bet, 0);
					return;
				}
			} else {
				System.out.println("\u001b[33mYou don't have enough money.\u001b[0m");
			}
		}
	}

	// Player's turn: choose an action for each hand until every hand is kept
	public void PlayTurn() {
		boolean EndTurn = false;
		boolean CanSplit = false, CanInsure = false, CanDouble = false, CanDraw = false;
		char choice = 'x';

		while (!EndTurn) {
			choice = 'x';
			int HandNb = 0;
			while (HandNb < this.Players.get(0).GetNbHands()) {

				CanSplit = CanInsure = CanDouble = CanDraw = false;
				choice = 'x';

				System.out.print("\u001b[H\u001b[2J");
				System.out.flush();

				System.out.println("*~-~* \u001b[31mBlackJack\u001b[0m *~-~*\n");
				System.out.println("Cards in Deck : \u001b[32m" + Deck.GetNbCards() + "\u001b[0m\n");
				System.out.println("Dealer Strength : \u001b[35m" + Dealer.GetStrength(0) + "\u001b[0m");
				Dealer.ShowHands();
				System.out.println("\nMoney : \u001b[34m" + Players.get(0).GetMoney() + "\u001b[0m");
				if (this.Players.get(0).HasInsured()) {
					System.out.println("Insured : \u001b[34m" + Players.get(0).GetInsured() + "\u001b[0m");
				}

				// Show HUD
				System.out.println("Bet on Hand \u001b[32m" + (HandNb + 1) + "\u001b[0m : \u001b[34m"
						+ Players.get(0).GetBet(HandNb) + "\u001b[0m");

				System.out.print("Strength of Hand \u001b[32m" + (HandNb + 1) + "\u001b[0m : \u001b[35m");

				// A strength of 99 marks a BlackJack, so it is checked before the "> 21" bust test
				// that would otherwise catch it.
				if (Players.get(0).GetStrength(HandNb) == 99) {
					System.out.println("BlackJack\u001b[0m");
				} else {
					if (Players.get(0).GetStrength(HandNb) > 21) {
						System.out.println(Players.get(0).GetStrength(HandNb) + "\u001b[31m [BUSTED]\u001b[0m");
					} else {
						System.out.println(Players.get(0).GetStrength(HandNb) + "\u001b[0m");
					}
				}

				Players.get(0).ShowHand(HandNb);

				// Show choices
				System.out.println("\n--- \u001b[32mChoices\u001b[0m ---\n");

				// Dealer has A and Player as no Insure
				if ((this.Step == 0) && Dealer.HasOnlyAs() && !Players.get(0).HasInsured()) {
					CanInsure = true;
					System.out.println("\u001b[34m[i]\u001b[0m Insurance against Dealer");
				}

				// Hand can be split, fewer than 3 hands and enough money.
				if (Players.get(0).CanSplit(HandNb) && (Players.get(0).GetNbHands() < 3)
						&& (Players.get(0).GetBet(HandNb) <= Players.get(0).GetMoney())) {
					CanSplit = true;
					System.out.println("\u001b[34m[s]\u001b[0m Split your Hand");
				}

				// Hand not yet doubled, exactly 2 cards, not a BlackJack and enough money.
				if (!Players.get(0).HasDoubled(HandNb) && (Players.get(0).GetNbCards(HandNb) == 2)
						&& (Players.get(0).GetStrength(HandNb) != 99)
						&& (Players.get(0).GetBet(HandNb) <= Players.get(0).GetMoney())) {
					CanDouble = true;
					System.out.println("\u001b[34m[d]\u001b[0m Double your Hand");
				}

				// Hand not yet double, hand not split from A and strength <21
				if (!(Players.get(0).HasDoubled(HandNb) && (Players.get(0).GetNbCards(HandNb) == 3))
						&& !(Players.get(0).HasSplit(HandNb) && (Players.get(0).GetCardStrength(HandNb, 0) == 1))
						&& (Players.get(0).GetStrength(HandNb) < 21)) {
					CanDraw = true;
					System.out.println("\u001b[34m[h]\u001b[0m Hit");
				}

				// Player can always keep is hand
				System.out.println("\u001b[34m[k]\u001b[0m Keep current Hand");

				// Choose an option
				while (true) {
					System.out.print("> ");
					choice = App.in.next().charAt(0);

					// Player make a valid choice
					if (((choice == 'i') && CanInsure) || ((choice == 's') && CanSplit) || ((choice == 'd') && CanDouble)
							|| ((choice == 'h') && CanDraw) || (choice == 'k')) {

						if (choice == 'h') {
							this.Players.get(0).DrawCard(HandNb, this.Deck);
							HandNb--;
						} else if (choice == 's') {
							this.Players.get(0).Split(HandNb, this.Deck);
							HandNb--;
						} else if (choice == 'd') {
							this.Players.get(0).Double(HandNb, this.Deck);
							HandNb--;
						}

						// Step counts actions taken, which limits insurance to the very first
						// choice of the turn.
						this.Step++;
						// This moves to the next hand only after a keep or insure; hit, split and
						// double undo it first, so the same hand is shown again.
						HandNb++;
						break;
					} else {
						System.out.println("\u001b[33mPlease enter a valid choice.\u001b[0m");
					}
				}
			}

			// Choosing insure advances the hand like a keep; the last choice is checked here, and
			// the hands are replayed from the first with insurance applied and no longer offered.
			if (choice == 'i') {
				this.Players.get(0).Insure();
				EndTurn = false;
			} else {
				EndTurn = true;
			}
		}
	}

	public boolean ResolveTurn() {

		// Play dealer's turn
		while (Dealer.GetStrength(0) <= 17) {
			Dealer.DrawCard(0, this.Deck);
		}

		System.out.print("\u001b[H\u001b[2J");
		System.out.flush();

		System.out.println("*~-~* \u001b[31mBlackJack\u001b[0m *~-~*\n");
		System.out.println("Cards in Deck : \u001b[32m" + Deck.GetNbCards() + "\u001b[0m\n");
		System.out.print("Dealer Score : \u001b[35m");
		if (Dealer.GetStrength(0) == 99) {
			System.out.println("BlackJack\u001b[0m");
		} else {
			if (Dealer.GetStrength(0) > 21) {
				System.out.println(Dealer.GetStrength(0) + "\u001b[31m [BUSTED]\u001b[0m");
			} else {
				System.out.println(Dealer.GetStrength(0) + "\u001b[0m");
			}
		}
		Dealer.ShowHands();

		if (Players.get(0).HasInsured()) {
			System.out.println("Insured : \u001b[34m" + Players.get(0).GetInsured() + "\u001b[0m");
		}

		// Compare hands
		for (int HandNb = 0; HandNb < this.Players.get(0).GetNbHands(); HandNb++) {
			System.out.println("\nHand \u001b[32m" + (HandNb + 1) + "\u001b[0m :");
			System.out.println("\tBet : \u001b[34m" + this.Players.get(0).GetBet(HandNb) + "\u001b[0m");
			System.out.print("\tStrength : \u001b[35m");

			if (this.Players.get(0).GetStrength(HandNb) == 99) {
				System.out.println("BlackJack\u001b[0m");
			} else {
				if (this.Players.get(0).GetStrength(HandNb) > 21) {
					System.out.println(
							Players.get(0).GetStrength(HandNb) + "\u001b[31m [BUSTED]\u001b[0m");
				} else {
					System.out.println(Players.get(0).GetStrength(HandNb) + "\u001b[0m");
				}
			}

			System.out.print("\tResult : ");
			// The "!= 99" keeps a BlackJack from counting as a bust; only a real total over 21
			// loses here.
			if ((this.Players.get(0).GetStrength(HandNb) > 21) && (this.Players.get(0).GetStrength(HandNb) != 99)) {
				System.out.println("\u001b[31m-" + Players.get(0).GetBet(HandNb) + "\u001b[0m");
			}

			// Egalite
			else if (Dealer.GetStrength(0) == Players.get(0).GetStrength(HandNb)) {
				System.out.println("\u001b[34m\u00b10\u001b[0m");
				Players.get(0).AddMoney(Players.get(0).GetBet(HandNb));
			}

			// Blackjack
			else if (this.Players.get(0).GetStrength(HandNb) == 99) {
				System.out.println("\u001b[32m+" + (Players.get(0).GetBet(HandNb) * 1.5) + "\u001b[0m");
				// The shown gain is 1.5 times the bet, but 2.5 times is credited, the stake plus
				// the win; a bet of 20 shows +30 and credits 50.
				Players.get(0).AddMoney(Players.get(0).GetBet(HandNb) * 2.5);
			}

			// Player wins when dealer is busted
			else if ((Dealer.GetStrength(0) > 21) && (Dealer.GetStrength(0) != 99)) {
				System.out.println("\u001b[32m+" + Players.get(0).GetBet(HandNb) + "\u001b[0m");
				// Twice the bet is credited while +bet is shown: the stake back plus an equal win.
				Players.get(0).AddMoney(Players.get(0).GetBet(HandNb) * 2);
			}

			// Player loses
			else if (this.Players.get(0).GetStrength(HandNb) < Dealer.GetStrength(0)) {
				System.out.println("\u001b[31m-" + Players.get(0).GetBet(HandNb) + "\u001b[0m");
			}

			// Player wins
			else if (this.Players.get(0).GetStrength(HandNb) > Dealer.GetStrength(0)) {
				System.out.println("\u001b[32m+" + Players.get(0).GetBet(HandNb) + "\u001b[0m");
				Players.get(0).AddMoney(Players.get(0).GetBet(HandNb) * 2);
			}
		}

		// Insure
		if (this.Players.get(0).HasInsured()) {
			System.out.print("Insurance : ");
			if (Dealer.GetStrength(0) == 99) {
				System.out.println("\u001b[32m+" + (Players.get(0).GetInsured() * 3) + "\u001b[0m");
				// The credit is three times the insured amount, shown in full; a lost insurance
				// credits nothing.
				Players.get(0).AddMoney(Players.get(0).GetInsured() * 3);
			} else {
				System.out.println("\u001b[31m-" + Players.get(0).GetInsured() + "\u001b[0m");
			}
		}

		System.out.println("\nMoney : \u001b[34m" + Players.get(0).GetMoney() + "\u001b[0m");
		System.out.print("> ");
		try {
			// Waits for a keypress; read errors are ignored.
			System.in.read();
		} catch (Exception e) {
		}

		// Player can play again or not
		if (this.Players.get(0).GetMoney() <= 10) {
			return true;
		} else {
			// Verify deck
			if (this.Deck.GetNbCards() < 78) {
				this.Deck = new JeudeCarte(new Paquet(6, 52));
			}

			// Reset game
			this.Dealer.Reset(this.Deck);
			for (Joueur Player : this.Players) {
				Player.Reset(this.Deck);
			}

			return false;
		}
	}
}
