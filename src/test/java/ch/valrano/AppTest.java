package ch.valrano;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class AppTest {

    @Test // A console round: a word and a bet under 10 are refused, 20 is bet and kept, the money is shown
    public void testConsoleRound() {
        PrintStream originalOut = System.out;
        InputStream originalIn = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        App.in = new Scanner("abc\n5\n20\nk\n");
        // The Enter that the end of the round waits for
        System.setIn(new ByteArrayInputStream("\n".getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            // The game goes on to the next round's bet, where the input runs out
            assertThrows(NoSuchElementException.class, () -> App.main(new String[0]));
        } finally {
            System.setOut(originalOut);
            System.setIn(originalIn);
        }
        String output = printed.toString(UTF_8);
        assertTrue(output.contains("Please enter a valid number to bet."));
        assertTrue(output.contains("Minimum bid amount is 10."));

        Matcher money = Pattern.compile("Result : .*\n\nMoney : \u001b\\[34m([0-9.]+)", Pattern.DOTALL).matcher(output);
        assertTrue(money.find());
        // Lost, push, win or BlackJack
        assertTrue(List.of(980.0, 1000.0, 1020.0, 1030.0).contains(Double.valueOf(money.group(1))));
    }
}
