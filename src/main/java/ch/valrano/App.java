package ch.valrano;

import java.util.Scanner;

// Console BlackJack: one human player, rounds until the money runs out
public class App {
	// The console choices and bets are read here
	public static Scanner in = new Scanner(System.in);

	public static void main(String[] args) {
		GameManager Game = new GameManager(1, 1000, 1);
		do {
			Game.StartTurn();
			Game.PlayTurn();
		} while (!Game.ResolveTurn());
	}
}
