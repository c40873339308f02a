package ch.valrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The window's round, played by its own buttons on the FX thread (headless under Monocle). Tests run
 * in target/, where save.csv is removed after each.
 */
public class BlackjackGUITest {

    @BeforeClass
    public static void startFx() {
        Platform.startup(() -> { });
    }

    @After
    public void removeSave() {
        new File("save.csv").delete();
    }

    private interface Steps {
        void run() throws Exception;
    }

    // Runs the steps on the FX thread and waits for them; a failure there fails the test
    private static void fx(Steps steps) throws Exception {
        FutureTask<Void> task = new FutureTask<>(() -> {
            steps.run();
            return null;
        });
        Platform.runLater(task);
        task.get(30, TimeUnit.SECONDS);
    }

    // What the window shows, its layouts opened
    private static List<Node> shown(Parent parent) {
        List<Node> nodes = new ArrayList<>();
        for (Node node : parent.getChildrenUnmodifiable()) {
            nodes.add(node);
            if (node instanceof Pane) {
                nodes.addAll(shown((Pane) node));
            }
        }
        return nodes;
    }

    // The first line of the window that starts with these words
    private static String line(Stage stage, String start) {
        for (Node node : shown(stage.getScene().getRoot())) {
            if (node instanceof Text && ((Text) node).getText().startsWith(start)) {
                return ((Text) node).getText();
            }
        }
        return null;
    }

    private static void click(Stage stage, String label) {
        for (Node node : shown(stage.getScene().getRoot())) {
            if (node instanceof Button && ((Button) node).getText().equals(label)) {
                ((Button) node).fire();
                return;
            }
        }
        throw new AssertionError("No button " + label);
    }

    private static void bet(Stage stage, String amount) {
        enter(stage, amount, "Bet");
    }

    // Types the text in the window's field and clicks the button
    private static void enter(Stage stage, String text, String label) {
        for (Node node : shown(stage.getScene().getRoot())) {
            if (node instanceof TextField) {
                ((TextField) node).setText(text);
            }
        }
        click(stage, label);
    }

    // The money a line ends with
    private static double money(String line) {
        return Double.parseDouble(line.substring(line.lastIndexOf(' ') + 1));
    }

    // New game with that many players and AI, a bet of 100 kept: the results are shown
    private static Stage round(int nbPlayer, int aiStrength) {
        Stage stage = new Stage();
        new BlackjackGUI().game(stage, false, nbPlayer, aiStrength, 1000);
        bet(stage, "100");
        click(stage, "Keep current Hand");
        return stage;
    }

    @Test // A refused bet, a good bet and a keep: the money changes by an outcome and the next bet comes
    public void testTableRound() throws Exception {
        fx(() -> {
            Stage stage = new Stage();
            new BlackjackGUI().game(stage, false, 1, 1, 1000);
            bet(stage, "abc");
            assertNotNull(line(stage, "Please enter a valid number to bet."));
            bet(stage, "100");
            assertEquals("Money : 900.0", line(stage, "Money : "));
            click(stage, "Keep current Hand");
            assertNotNull(line(stage, "Dealer Score : "));
            double money = money(line(stage, "Money : "));
            // Lost, push, win or BlackJack
            assertTrue(List.of(900.0, 1000.0, 1100.0, 1150.0).contains(money));
            click(stage, "Next Round");
            assertEquals("Money : " + money, line(stage, "Money : "));
            assertNotNull(line(stage, "How much do you want to bet (Min. 10) ?"));
        });
    }

    @Test // Stupid computers bet 10 with the human, play, and are paid by the same rules
    public void testComputersBetAndArePaid() throws Exception {
        fx(() -> {
            Stage stage = new Stage();
            new BlackjackGUI().game(stage, false, 3, 2, 1000);
            bet(stage, "100");
            assertTrue(line(stage, "Player_2 :").matches("Player_2 : Hand 1 : Bet 10.0 .* Money 990.0"));
            click(stage, "Keep current Hand");
            for (String name : List.of("Player_1 :", "Player_2 :")) {
                String result = line(stage, name);
                assertTrue(result.contains("| Result "));
                assertTrue(List.of(990.0, 1000.0, 1010.0, 1015.0).contains(money(result)));
            }
        });
    }

    @Test // New Game's setup stays on an empty or too big start money, and starts the table on a good one
    public void testNewGameSetup() throws Exception {
        Stage[] stage = new Stage[1];
        fx(() -> {
            stage[0] = new Stage();
            new BlackjackGUI().start(stage[0]);
            click(stage[0], "New Game");
        });
        for (int wait = 0; wait < 100 && line(stage[0], "Start Money") == null; wait++) {
            Thread.sleep(100);
        }
        fx(() -> {
            enter(stage[0], "", "Start Game");
            enter(stage[0], "99999999999", "Start Game");
            assertNotNull(line(stage[0], "Start Money"));
            enter(stage[0], "500", "Start Game");
            assertEquals("Money : 500.0", line(stage[0], "Money : "));
        });
    }

    @Test // The round's end writes a row per player to save.csv, and Load Save resumes its money
    public void testSaveAndLoad() throws Exception {
        fx(() -> {
            Stage stage = round(3, 2);
            List<String> rows = Files.readAllLines(new File("save.csv").toPath());
            assertEquals(List.of("Human," + money(line(stage, "Money : ")) + ",0,false",
                    "Player_1," + money(line(stage, "Player_1 :")) + ",2,false",
                    "Player_2," + money(line(stage, "Player_2 :")) + ",2,false"), rows);

            Stage loaded = new Stage();
            new BlackjackGUI().game(loaded, true, 0, 0, 0);
            assertEquals("Money : " + money(line(stage, "Money : ")), line(loaded, "Money : "));
            bet(loaded, "10");
            assertEquals(money(line(stage, "Player_1 :")) - 10, money(line(loaded, "Player_1 :")), 0);
        });
    }
}
