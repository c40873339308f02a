package ch.valrano;

import java.util.ArrayList;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

// Runs a BlackJack game: betting, playing the hands and resolving the turn
public class GameManager {
	private JeudeCarte Deck;
	private ArrayList<Joueur> Players;
	private JoueurCroupier Dealer;
	private int Step;

	public GameManager(int nbPlayer, int startMoney, int aiStrength) {
		Deck = new JeudeCarte(new Paquet(6, 52));
		Players = new ArrayList<Joueur>();
		// The human player is always index 0, and the console turn methods read only that player;
		// computer players follow, and play in the window's round.
		Players.add(new JoueurHumain(Deck, startMoney));
		if (nbPlayer > 1) {
			for (int x = 1; x < nbPlayer; x++) {
				Players.add(new JoueurOrdinateur(Deck, startMoney, aiStrength));
			}
		}
		this.Dealer = new JoueurCroupier(Deck);
	}

	// Resumes a saved game: row 0 is the human, each further row a computer player
	public GameManager(ArrayList<Double> Money, ArrayList<Integer> Strategy, ArrayList<Boolean> GameOver) {
		Deck = new JeudeCarte(new Paquet(6, 52));
		Players = new ArrayList<Joueur>();
		Players.add(new JoueurHumain(Deck, Money.get(0)));
		for (int x = 1; x < Money.size(); x++) {
			Players.add(new JoueurOrdinateur(Deck, Money.get(x), Strategy.get(x), GameOver.get(x)));
		}
		this.Dealer = new JoueurCroupier(Deck);
	}

	public void StartTurn() {
		this.Step = 0;

		System.out.print("\u001b[H\u001b[2J");
		System.out.flush();

		System.out.println("*~-~* \u001b[31mBlackJack\u001b[0m *~-~*\n");

		// Player choose the bet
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

			String Refused = BetRefused(bet);
			if (Refused == null) {
				this.Players.get(0).SetBet(bet, 0);
				return;
			}
			System.out.println("\u001b[33m" + Refused + "\u001b[0m");
		}
	}

	// Why the human's bet is refused, or null when it can be placed
	public String BetRefused(double bet) {
		// Inssure player is using available money
		if (bet <= this.Players.get(0).GetMoney()) {
			if (bet < 10) {
				return "Minimum bid amount is 10.";
			}
			return null;
		}
		return "You don't have enough money.";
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

				System.out.println(StrengthText(Players.get(0).GetStrength(HandNb), "\u001b[31m") + "\u001b[0m");

				Players.get(0).ShowHand(HandNb);

				// Show choices
				System.out.println("\n--- \u001b[32mChoices\u001b[0m ---\n");

				if (OffersInsurance(Players.get(0))) {
					CanInsure = true;
					System.out.println("\u001b[34m[i]\u001b[0m Insurance against Dealer");
				}

				if (OffersSplit(Players.get(0), HandNb)) {
					CanSplit = true;
					System.out.println("\u001b[34m[s]\u001b[0m Split your Hand");
				}

				if (OffersDouble(Players.get(0), HandNb)) {
					CanDouble = true;
					System.out.println("\u001b[34m[d]\u001b[0m Double your Hand");
				}

				if (OffersHit(Players.get(0), HandNb)) {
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
						HandNb = Choose(Players.get(0), HandNb, choice);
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

	// Dealer has A and Player as no Insure
	public boolean OffersInsurance(Joueur Player) {
		return (this.Step == 0) && Dealer.HasOnlyAs() && !Player.HasInsured();
	}

	// Hand can be split, fewer than 3 hands and enough money.
	public static boolean OffersSplit(Joueur Player, int HandNb) {
		return Player.CanSplit(HandNb) && (Player.GetNbHands() < 3)
				&& (Player.GetBet(HandNb) <= Player.GetMoney());
	}

	// Hand not yet doubled, exactly 2 cards, not a BlackJack and enough money.
	public static boolean OffersDouble(Joueur Player, int HandNb) {
		return !Player.HasDoubled(HandNb) && (Player.GetNbCards(HandNb) == 2)
				&& (Player.GetStrength(HandNb) != 99)
				&& (Player.GetBet(HandNb) <= Player.GetMoney());
	}

	// Hand not yet double, hand not split from A and strength <21
	public static boolean OffersHit(Joueur Player, int HandNb) {
		return !(Player.HasDoubled(HandNb) && (Player.GetNbCards(HandNb) == 3))
				&& !(Player.HasSplit(HandNb) && (Player.GetCardStrength(HandNb, 0) == 1))
				&& (Player.GetStrength(HandNb) < 21);
	}

	// Plays a choice on a hand and returns the hand to play next
	public int Choose(Joueur Player, int HandNb, char choice) {
		if (choice == 'h') {
			Player.DrawCard(HandNb, this.Deck);
			HandNb--;
		} else if (choice == 's') {
			Player.Split(HandNb, this.Deck);
			HandNb--;
		} else if (choice == 'd') {
			Player.Double(HandNb, this.Deck);
			HandNb--;
		}

		// Step counts actions taken, which limits insurance to the very first
		// choice of the turn.
		this.Step++;
		// This moves to the next hand only after a keep or insure; hit, split and
		// double undo it first, so the same hand is shown again.
		return HandNb + 1;
	}

	// A computer's choice by its Strategy, among those PlayTurn offers: Smart AI (1) splits aces and
	// eights, doubles 10 and 11 and hits under 17; Stupid AI (2) hits under 21
	public static char ComputerChoice(Joueur Player, int HandNb) {
		int Strength = Player.GetStrength(HandNb);
		if (Player.GetStrategy() == 1) {
			int First = Player.GetCardStrength(HandNb, 0);
			if (OffersSplit(Player, HandNb) && ((First == 1) || (First == 8))) {
				return 's';
			} else if (OffersDouble(Player, HandNb) && ((Strength == 10) || (Strength == 11))) {
				return 'd';
			} else if (OffersHit(Player, HandNb) && (Strength < 17)) {
				return 'h';
			}
		} else if (OffersHit(Player, HandNb) && (Strength < 21)) {
			return 'h';
		}
		return 'k';
	}

	// Play dealer's turn
	public void DealerTurn() {
		while (Dealer.GetStrength(0) < 17) {
			Dealer.DrawCard(0, this.Deck);
		}
	}

	// BlackJack, the strength with [BUSTED] over 21 (Red colours it in the console), or the strength
	public static String StrengthText(int Strength, String Red) {
		// A strength of 99 marks a BlackJack, so it is checked before the "> 21" bust test
		// that would otherwise catch it.
		if (Strength == 99) {
			return "BlackJack";
		} else if (Strength > 21) {
			return Strength + Red + " [BUSTED]";
		}
		return "" + Strength;
	}

	// Credits a hand against the dealer's strength and returns the result shown for it
	public static String PayHand(Joueur Player, int HandNb, int DealerStrength) {
		// The "!= 99" keeps a BlackJack from counting as a bust; only a real total over 21
		// loses here.
		if ((Player.GetStrength(HandNb) > 21) && (Player.GetStrength(HandNb) != 99)) {
			return "-" + Player.GetBet(HandNb);
		}

		// Egalite
		else if (DealerStrength == Player.GetStrength(HandNb)) {
			Player.AddMoney(Player.GetBet(HandNb));
			return "\u00b10";
		}

		// Blackjack
		else if (Player.GetStrength(HandNb) == 99) {
			// The shown gain is 1.5 times the bet, but 2.5 times is credited, the stake plus
			// the win; a bet of 20 shows +30 and credits 50.
			Player.AddMoney(Player.GetBet(HandNb) * 2.5);
			return "+" + (Player.GetBet(HandNb) * 1.5);
		}

		// Player wins when dealer is busted
		else if ((DealerStrength > 21) && (DealerStrength != 99)) {
			// Twice the bet is credited while +bet is shown: the stake back plus an equal win.
			Player.AddMoney(Player.GetBet(HandNb) * 2);
			return "+" + Player.GetBet(HandNb);
		}

		// Player loses
		else if (Player.GetStrength(HandNb) < DealerStrength) {
			return "-" + Player.GetBet(HandNb);
		}

		// Player wins
		Player.AddMoney(Player.GetBet(HandNb) * 2);
		return "+" + Player.GetBet(HandNb);
	}

	// Insure: pays on a dealer BlackJack, else the insured amount is lost
	public static String PayInsurance(Joueur Player, int DealerStrength) {
		if (DealerStrength == 99) {
			// The credit is three times the insured amount, shown in full; a lost insurance
			// credits nothing.
			Player.AddMoney(Player.GetInsured() * 3);
			return "+" + (Player.GetInsured() * 3);
		}
		return "-" + Player.GetInsured();
	}

	// A result in the console: a gain in green, a loss in red, a push in blue
	private static String Coloured(String Result) {
		String Colour = Result.startsWith("+") ? "\u001b[32m" : Result.startsWith("-") ? "\u001b[31m" : "\u001b[34m";
		return Colour + Result + "\u001b[0m";
	}

	public boolean ResolveTurn() {

		DealerTurn();

		System.out.print("\u001b[H\u001b[2J");
		System.out.flush();

		System.out.println("*~-~* \u001b[31mBlackJack\u001b[0m *~-~*\n");
		System.out.println("Cards in Deck : \u001b[32m" + Deck.GetNbCards() + "\u001b[0m\n");
		System.out.print("Dealer Score : \u001b[35m");
		System.out.println(StrengthText(Dealer.GetStrength(0), "\u001b[31m") + "\u001b[0m");
		Dealer.ShowHands();

		if (Players.get(0).HasInsured()) {
			System.out.println("Insured : \u001b[34m" + Players.get(0).GetInsured() + "\u001b[0m");
		}

		// Compare hands
		for (int HandNb = 0; HandNb < this.Players.get(0).GetNbHands(); HandNb++) {
			System.out.println("\nHand \u001b[32m" + (HandNb + 1) + "\u001b[0m :");
			System.out.println("\tBet : \u001b[34m" + this.Players.get(0).GetBet(HandNb) + "\u001b[0m");
			System.out.print("\tStrength : \u001b[35m");
			System.out.println(StrengthText(Players.get(0).GetStrength(HandNb), "\u001b[31m") + "\u001b[0m");

			System.out.print("\tResult : ");
			System.out.println(Coloured(PayHand(Players.get(0), HandNb, Dealer.GetStrength(0))));
		}

		// Insure
		if (this.Players.get(0).HasInsured()) {
			System.out.print("Insurance : ");
			System.out.println(Coloured(PayInsurance(Players.get(0), Dealer.GetStrength(0))));
		}

		System.out.println("\nMoney : \u001b[34m" + Players.get(0).GetMoney() + "\u001b[0m");
		System.out.print("> ");
		try {
			// Waits for a keypress; read errors are ignored.
			System.in.read();
		} catch (Exception e) {
		}
		return EndTurn();
	}

	// Ends the round: true when the game is over, else a new round is dealt
	public boolean EndTurn() {
		// Player can play again or not
		if (this.Players.get(0).GetMoney() < 10) {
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

	// Window: the human's bet, with the checks of StartTurn()
	public void StartTurn(Stage Window) {
		this.Step = 0;
		TextField BetField = new TextField();
		BetField.setFont(Font.font("Courier New", FontWeight.BOLD, 25));
		BetField.setMaxWidth(200);
		Text Message = Line("", 25);
		VBox Table = Column(Line("Money : " + Players.get(0).GetMoney(), 25),
				Line("How much do you want to bet (Min. 10) ?", 25), BetField, Message);
		Table.getChildren().add(Choice("Bet", () -> {
			double bet;
			try {
				bet = Double.parseDouble(BetField.getText());
			} catch (NumberFormatException e) {
				Message.setText("Please enter a valid number to bet.");
				return;
			}
			String Refused = BetRefused(bet);
			if (Refused != null) {
				Message.setText(Refused);
				return;
			}
			this.Players.get(0).SetBet(bet, 0);
			// Computer players still in the game bet the minimum
			for (int x = 1; x < this.Players.size(); x++) {
				if (!this.Players.get(x).IsGameOver()) {
					this.Players.get(x).SetBet(10, 0);
				}
			}
			PlayTurn(Window, 0);
		}));
		Show(Window, Table);
	}

	// Window: one of the human's hands with the choices PlayTurn() offers for it
	private void PlayTurn(Stage Window, int HandNb) {
		Joueur Player = Players.get(0);
		if (HandNb >= Player.GetNbHands()) {
			ResolveTurn(Window);
			return;
		}
		VBox Table = Column(Line("Cards in Deck : " + Deck.GetNbCards(), 25),
				Line("Dealer Strength : " + Dealer.GetStrength(0), 25), Line(Cards(Dealer, 0), 60),
				Line("Money : " + Player.GetMoney(), 25));
		if (Player.HasInsured()) {
			Table.getChildren().add(Line("Insured : " + Player.GetInsured(), 25));
		}
		Table.getChildren().addAll(Line("Bet on Hand " + (HandNb + 1) + " : " + Player.GetBet(HandNb), 25),
				Line("Strength of Hand " + (HandNb + 1) + " : " + StrengthText(Player.GetStrength(HandNb), ""), 25),
				Line(Cards(Player, HandNb), 60));
		HBox Choices = new HBox(20);
		Choices.setAlignment(Pos.CENTER);
		if (OffersInsurance(Player)) {
			// Insurance ends the pass like a keep, and the hands are replayed insured
			Choices.getChildren().add(Choice("Insurance against Dealer", () -> {
				Choose(Player, HandNb, 'i');
				Player.Insure();
				PlayTurn(Window, 0);
			}));
		}
		if (OffersSplit(Player, HandNb)) {
			Choices.getChildren().add(Choice("Split your Hand", () -> PlayTurn(Window, Choose(Player, HandNb, 's'))));
		}
		if (OffersDouble(Player, HandNb)) {
			Choices.getChildren().add(Choice("Double your Hand", () -> PlayTurn(Window, Choose(Player, HandNb, 'd'))));
		}
		if (OffersHit(Player, HandNb)) {
			Choices.getChildren().add(Choice("Hit", () -> PlayTurn(Window, Choose(Player, HandNb, 'h'))));
		}
		Choices.getChildren().add(Choice("Keep current Hand", () -> PlayTurn(Window, Choose(Player, HandNb, 'k'))));
		Table.getChildren().add(Choices);
		// The computer players' hands and money
		for (int x = 1; x < Players.size(); x++) {
			Table.getChildren().add(Line(ComputerText(x, false), 20));
		}
		Show(Window, Table);
	}

	// Window: the computers play, the dealer draws and every hand is paid as ResolveTurn() pays it
	private void ResolveTurn(Stage Window) {
		for (int x = 1; x < Players.size(); x++) {
			if (!Players.get(x).IsGameOver()) {
				for (int HandNb = 0; HandNb < Players.get(x).GetNbHands();) {
					HandNb = Choose(Players.get(x), HandNb, ComputerChoice(Players.get(x), HandNb));
				}
			}
		}
		DealerTurn();
		Joueur Player = Players.get(0);
		VBox Table = Column(Line("Cards in Deck : " + Deck.GetNbCards(), 25),
				Line("Dealer Score : " + StrengthText(Dealer.GetStrength(0), ""), 25), Line(Cards(Dealer, 0), 60));
		for (int HandNb = 0; HandNb < Player.GetNbHands(); HandNb++) {
			Table.getChildren().add(Line(HandText(Player, HandNb, true), 25));
		}
		if (Player.HasInsured()) {
			Table.getChildren().add(Line("Insurance : " + PayInsurance(Player, Dealer.GetStrength(0)), 25));
		}
		Table.getChildren().add(Line("Money : " + Player.GetMoney(), 25));
		for (int x = 1; x < Players.size(); x++) {
			Table.getChildren().add(Line(ComputerText(x, true), 20));
		}
		if (EndTurn()) {
			Table.getChildren().add(Line("Game Over", 40));
		} else {
			new Save().save(Players, Players.size() - 1);
			Table.getChildren().add(Choice("Next Round", () -> StartTurn(Window)));
		}
		Show(Window, Table);
	}

	// A hand's bet, strength and cards, and its result when Pay credits it
	private String HandText(Joueur Player, int HandNb, boolean Pay) {
		String Words = "Hand " + (HandNb + 1) + " : Bet " + Player.GetBet(HandNb) + " | Strength "
				+ StrengthText(Player.GetStrength(HandNb), "") + " | " + Cards(Player, HandNb);
		return Pay ? Words + "| Result " + PayHand(Player, HandNb, Dealer.GetStrength(0)) : Words;
	}

	// A computer player as Save names it, with its hands and money, or out of the game
	private String ComputerText(int x, boolean Pay) {
		if (Players.get(x).IsGameOver()) {
			return "Player_" + x + " : out";
		}
		String Words = "Player_" + x + " :";
		for (int HandNb = 0; HandNb < Players.get(x).GetNbHands(); HandNb++) {
			Words += " " + HandText(Players.get(x), HandNb, Pay) + " |";
		}
		return Words + " Money " + Players.get(x).GetMoney();
	}

	// The cards of a hand, as Hand.ShowHand() prints them
	private static String Cards(Joueur Player, int HandNb) {
		String Cards = "";
		for (int CardNb = 0; CardNb < Player.GetNbCards(HandNb); CardNb++) {
			Cards += Player.GetCard(HandNb, CardNb) + " ";
		}
		return Cards;
	}

	// A line of the table in the title screen's font
	private static Text Line(String Words, int Size) {
		Text Line = new Text(Words);
		Line.setFont(Font.font("Courier New", FontWeight.BOLD, Size));
		Line.setFill(Color.WHITE);
		Line.setWrappingWidth(1300);
		Line.setTextAlignment(TextAlignment.CENTER);
		return Line;
	}

	// A button that runs Action when clicked
	private static Button Choice(String Words, Runnable Action) {
		Button Choice = new Button(Words);
		Choice.setFont(Font.font("Courier New", FontWeight.BOLD, 20));
		Choice.setOnAction(e -> Action.run());
		return Choice;
	}

	// The lines of a table, one under the other
	private static VBox Column(Node... Nodes) {
		VBox Table = new VBox(10, Nodes);
		Table.setAlignment(Pos.CENTER);
		return Table;
	}

	// Shows the table in the window, on the title screen's background
	private static void Show(Stage Window, VBox Table) {
		Table.setBackground(new Background(new BackgroundImage(new Image("file:img/background.jpg"),
				BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT, BackgroundPosition.CENTER,
				new BackgroundSize(BackgroundSize.AUTO, BackgroundSize.AUTO, false, false, true, true))));
		Window.setScene(new Scene(Table, 1400, 800));
		Window.show();
	}
}
