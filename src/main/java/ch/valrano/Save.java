/*
 * Saves each player's money, strategy and game-over flag as one CSV row in save.csv in the working
 * directory, then reads one column back at a time. save writes the human first at index 0, with a
 * fixed strategy of 0 and a game-over flag of false, then writes computer players 1 to
 * ComputerPlayers in order. Each load method re-reads the whole file, so entry i of its list
 * matches player i. An IOException is printed, and the list gathered so far is returned.
 */
package ch.valrano;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Save {
    public void save(ArrayList<Joueur> Players, int ComputerPlayers) {

        // first create file object for file placed at location
        // specified by the path
        File file = new File("save.csv");

        try {// create FileWriter object with file as parameter
            FileWriter outputfile = new FileWriter(file);

            // create CSVWriter object filewriter object as parameter
            CSVWriter writer = new CSVWriter(outputfile, ',', CSVWriter.NO_QUOTE_CHARACTER, CSVWriter.DEFAULT_ESCAPE_CHARACTER, "\n");
            // adding the human player's row to csv
            String[] data = {"Human", Double.toString(Players.get(0).GetMoney()),"0","false"};
            writer.writeNext(data);

            // Players must hold at least ComputerPlayers + 1 entries, or get(x) throws; for
            // example, ComputerPlayers = 3 writes rows Player_1 to Player_3 from indexes 1 to 3.
            for (int x = 1 ; x <= ComputerPlayers ; x++){
                data[0] = "Player_" + x;
                data[1] = Double.toString(Players.get(x).GetMoney());
                data[2] = Integer.toString(Players.get(x).GetStrategy());
                data[3] = Boolean.toString(Players.get(x).IsGameOver());

                writer.writeNext(data);
            }

            // closing writer connection
            writer.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Double> loadMoney() {
        File file = new File("save.csv");
        ArrayList<Double> Money = new ArrayList<Double>();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String string : lines) {
                // Fields are written without quotes, so a plain comma split recovers the columns;
                // a field that itself held a comma would shift every later column.
                String[] array = string.split(",");
                Money.add(Double.valueOf(array[1]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Money;
    }
    public ArrayList<Integer> loadStrategy() {
        File file = new File("save.csv");
        ArrayList<Integer> Strategy = new ArrayList<Integer>();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String string : lines) {
                String[] array = string.split(",");
                // Integer.valueOf throws NumberFormatException, which this catch does not handle,
                // if the column is not a whole number.
                Strategy.add(Integer.valueOf(array[2]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Strategy;
    }

    public ArrayList<Boolean> loadGameOver() {
        File file = new File("save.csv");
        ArrayList<Boolean> GameOver = new ArrayList<Boolean>();
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String string : lines) {
                String[] array = string.split(",");
                // Boolean.valueOf gives true only for "true" in any letter case, and false for
                // anything else.
                GameOver.add(Boolean.valueOf(array[3]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return GameOver;
    }

}
