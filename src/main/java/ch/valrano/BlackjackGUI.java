package ch.valrano;

import java.io.File;

import javafx.animation.ScaleTransition;
import javafx.animation.TranslateTransition;
import javafx.application.Application;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;

/**
 * The BlackjackGUI class represents the graphical user interface for the Blackjack game.
 * It extends the JavaFX Application class and provides methods for launching and managing the game interface.
 */
public class BlackjackGUI extends Application {

    /**
    * Main method to launch the Blackjack GUI application.
    * @param args Command-line arguments, passed on to the JavaFX launcher.
    */
    public static void main(String[] args){
        launch(args);
    }

    /**
    * Initiates a new game with the specified parameters.
    * May start the game from a loaded state or create a new game.
    *
    * @param primaryStage The primary Stage of the game.
    * @param loaded       True if the game is loaded from a save, false if it's a new game.
    * @param nbPlayer     Number of players in the new game.
    * @param aiStrength   AI strength for the new game.
    * @param startMoney   Starting money for each player in the new game.
    */
    public void game(Stage primaryStage, boolean loaded, int nbPlayer, int aiStrength, int startMoney){
        GameManager blackJack;
        if (loaded){
            Save save = new Save();

            // The values come from the save: money, strategy and game-over state.
            blackJack = new GameManager(save.loadMoney(), save.loadStrategy(), save.loadGameOver());
        }else{
            // The constructor takes start money before AI strength, which is the reverse of this
            // method's parameter order.
            blackJack = new GameManager(nbPlayer, startMoney, aiStrength);
        }

        blackJack.StartTurn(primaryStage);
    }

    /**
    * Starts the JavaFX application.
    *
    * @param primaryStage The primary Stage of the application.
    */
    @Override
    public void start(Stage primaryStage) {
        //create the saveFile
        File saveFile = new File("save.csv");

        //Create the JavaFX GUI font
        Font font = Font.font("Courier New", FontWeight.BOLD, 25);
        // Set title
        primaryStage.setTitle("Blackjack");

        // Create background
        Image backgroundImage = new Image("file:img/background.jpg");
        BackgroundImage background = new BackgroundImage(
                backgroundImage,
                BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.CENTER,
                new BackgroundSize(BackgroundSize.AUTO, BackgroundSize.AUTO, false, false, true, true));

        
        Image blackjackImage = new Image("file:img/blackjack.png");
        ImageView blackjackImageView = new ImageView(blackjackImage);
        blackjackImageView.setFitHeight(400); // Ajustement de la hauteur de l'image
        blackjackImageView.setPreserveRatio(true);


        ImageView blackjackLogoImageView = new ImageView(blackjackImage);
        blackjackLogoImageView.setFitHeight(120); // Ajustement de la hauteur de l'image
        blackjackLogoImageView.setPreserveRatio(true);

        // Buttons
        Button newGameButton = createButtonWithText("New Game", "file:img/light_green_button.png", 300,7);
        Button loadGameButton = createButtonWithText("Load Save", "file:img/light_blue_button.png", 300,7);


        // Create elements on the popup window
        Text players = new Text("Nb of Players : ");
        Text money = new Text("Start Money : ");
        Text playerCount = new Text("1");

        Button morePlayerButton = createButtonWithText("+", "file:img/light_green_button.png", 100,5);
        Button lessPlayerButton = createButtonWithText("-", "file:img/red_button.png", 100,5);     
        Button startGameButton = createButtonWithText("Start Game", "file:img/light_blue_button.png", 200,7);

        TextField playerStartMoney = new TextField();

        // Create AI strength options with checkboxes
        CheckBox aiStrengthSmart = new CheckBox("Smart AI");
        CheckBox aiStrengthStupid = new CheckBox("Stupid AI");

        //set the text color to black
        aiStrengthSmart.setTextFill(Color.BLACK);
        aiStrengthStupid.setTextFill(Color.BLACK);

        //set the font
        aiStrengthSmart.setFont(font);
        aiStrengthStupid.setFont(font);
        playerCount.setFont(font);
        playerCount.setFill(Color.BLACK);

        players.setFont(font);
        players.setFill(Color.BLACK);

        money.setFont(font);
        money.setFill(Color.BLACK);

        playerStartMoney.setFont(font);

        // Set the preferred width of the TextField to fit the text
        playerStartMoney.setPrefWidth(130);
        playerStartMoney.setMaxWidth(130);

        // Create center button -+
        HBox playerCountButtonBox = new HBox(10);
        playerCountButtonBox.setAlignment(Pos.CENTER);
        playerCountButtonBox.getChildren().addAll(morePlayerButton, lessPlayerButton);

        //create the title with the number of players
        HBox playerCountTextBox = new HBox(0);
        playerCountTextBox.setAlignment(Pos.CENTER);
        playerCountTextBox.getChildren().addAll(players, playerCount);

        //create the number of players box
        VBox playerCountBox = new VBox(10);
        playerCountBox.setAlignment(Pos.CENTER);
        playerCountBox.getChildren().addAll(playerCountTextBox, playerCountButtonBox);

        //create the checkbox boxes
        HBox aiStrength = new HBox(20);
        aiStrength.setAlignment(Pos.CENTER);
        aiStrength.getChildren().addAll(aiStrengthSmart, aiStrengthStupid);

        //select the smart AI by default
        aiStrengthSmart.setSelected(true);
        //hide the box until there is more than one player
        aiStrength.setVisible(false);
        //selecting one checkbox unselects the other
        aiStrengthSmart.selectedProperty().addListener((observable, wasSelected, isNowSelected) -> {
            // Only a newly checked box clears the other one. Unchecking a box leaves both
            // unchecked rather than toggling.
            if (isNowSelected) {
                aiStrengthStupid.setSelected(false);
            }
        });
        aiStrengthStupid.selectedProperty().addListener((observable, wasSelected, isNowSelected) -> {
            if (isNowSelected) {
                aiStrengthSmart.setSelected(false);
            }
        });


        // Retrieve background file
        Image backgroundImagePopup = new Image("file:img/popup.png", 550, 500, false, true);

        // Create the background
        BackgroundImage backgroundPopup = new BackgroundImage(
                backgroundImagePopup,
                BackgroundRepeat.NO_REPEAT,
                BackgroundRepeat.NO_REPEAT,
                BackgroundPosition.CENTER,
                new BackgroundSize(550, 500, false, false, true, true));


        //Create the StartMoney box
        HBox startMoney = new HBox(10);
        startMoney.setAlignment(Pos.CENTER);
        startMoney.getChildren().addAll(money, playerStartMoney);

        //set the default start money
        playerStartMoney.setText("1000");

        // Create HBox for bottom images
        HBox bottomImagesBox = new HBox(20);
        bottomImagesBox.setAlignment(Pos.CENTER);

        // Create the VBox with the images
        VBox layout = new VBox(100);
        layout.getChildren().addAll(blackjackImageView, bottomImagesBox);
        layout.setAlignment(Pos.CENTER);

        // Create the popup VBox
        VBox popupLayout = new VBox(50);
        popupLayout.getChildren().addAll(playerCountBox,aiStrength,startMoney,startGameButton);
        popupLayout.setAlignment(Pos.CENTER);

        //set the popup size
        popupLayout.setMinSize(550, 500);
        popupLayout.setMaxSize(550, 500);

        // Create the StackPane for layout
        StackPane root = new StackPane();
        root.getChildren().add(popupLayout);

        // Set the backgrounds
        layout.setBackground(new Background(background));
        root.setBackground(new Background(background));
        popupLayout.setBackground(new Background(backgroundPopup));

        // Create scene
        Scene scene = new Scene(layout, 1400, 800);
        primaryStage.setScene(scene);
        // The layouts and animation offsets assume the fixed 1400x800 scene, so resizing is
        // disabled.
        primaryStage.setResizable(false);

        // Create popup scene
        Scene popupScene = new Scene(root, 1400, 800);

        // Display the scene
        primaryStage.show();


        // The Load Save button is offered only when save.csv exists, resolved against the working
        // directory. Its click handler is still attached below but cannot be reached while it is
        // hidden.
        if(!saveFile.exists()){
            //if there is no save, hide the load button
            loadGameButton.setVisible(false);
            bottomImagesBox.getChildren().add(newGameButton);
        }else{
            bottomImagesBox.getChildren().addAll(newGameButton, loadGameButton);
        }

        // Add listener to the TextField to only allow numeric input
        playerStartMoney.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // setText re-fires this listener, but the stripped text then matches \d*, so the
                // second call changes nothing and the recursion stops. An empty field also
                // matches, so the listener leaves it empty.
                if (!newValue.matches("\\d*")) {
                    playerStartMoney.setText(newValue.replaceAll("[^\\d]", ""));
                }
            }
        });

        // Animations for the blackjack logo
        TranslateTransition blackjackTransition = new TranslateTransition(Duration.seconds(2), blackjackImageView);
        blackjackTransition.setByX(0); // No horizontal movement
        blackjackTransition.setByY(30); // Vertical movement
        blackjackTransition.setCycleCount(TranslateTransition.INDEFINITE);
        blackjackTransition.setAutoReverse(true);

        // Animations for buttons
        TranslateTransition lightGreenButtonTransition = new TranslateTransition(Duration.seconds(1), newGameButton);
        lightGreenButtonTransition.setByX(0); // No horizontal movement
        lightGreenButtonTransition.setByY(5); // Vertical movement
        lightGreenButtonTransition.setCycleCount(TranslateTransition.INDEFINITE);
        lightGreenButtonTransition.setAutoReverse(true);

        TranslateTransition lightBlueButtonTransition = new TranslateTransition(Duration.seconds(1), loadGameButton);
        lightBlueButtonTransition.setByX(0); // No horizontal movement
        lightBlueButtonTransition.setByY(5); // Vertical movement
        lightBlueButtonTransition.setCycleCount(TranslateTransition.INDEFINITE);
        lightBlueButtonTransition.setAutoReverse(true);

        // Start animations
        lightBlueButtonTransition.play();
        lightGreenButtonTransition.play();
        blackjackTransition.play();

        // Action for clicking New Game
        newGameButton.setOnAction(e ->{

            //stop the buttons and logo moving animation
            lightGreenButtonTransition.stop();
            lightBlueButtonTransition.stop();
            blackjackTransition.stop();

            //reduce the scale of the blackjack logo
            ScaleTransition scaleTransition = new ScaleTransition(Duration.seconds(1), blackjackImageView);
            scaleTransition.setToX(0.3);
            scaleTransition.setToY(0.3);

            //set the logo to go to the top of the game
            blackjackTransition.setAutoReverse(false);
            // The cycle count must drop from INDEFINITE to 1, otherwise the transition never
            // finishes and the onFinished scene switch never fires.
            blackjackTransition.setCycleCount(1);
            // A "by" value is relative to wherever stop() left the node, so the logo rises 700
            // pixels from its current bobbing offset.
            blackjackTransition.setByY(-700); // Vertical movement
            blackjackTransition.setDuration(Duration.seconds(1));

            //set the buttons to go to the bottom of the game
            lightBlueButtonTransition.setAutoReverse(false);
            lightBlueButtonTransition.setCycleCount(1);
            lightBlueButtonTransition.setByY(300); // Vertical movement

            lightGreenButtonTransition.setAutoReverse(false);
            lightGreenButtonTransition.setCycleCount(1);
            lightGreenButtonTransition.setByY(300); // Vertical movement

            //set the transition end to change the scene
            blackjackTransition.setOnFinished(finished -> {

                // Show popup window
                primaryStage.setScene(popupScene);

            });

            lightBlueButtonTransition.play();
            lightGreenButtonTransition.play();
            scaleTransition.play();
            blackjackTransition.play();


        });

        // Action for the +
        morePlayerButton.setOnAction(event -> {
            // The count is incremented first and then clamped, so pressing + at 7 briefly produces
            // 8 before it is reset. The resulting range is 1 to 7.
            playerCount.setText(String.valueOf(Integer.parseInt(playerCount.getText()) + 1));
            //if the player count is bigger than one -> show the aiStrength box
            aiStrength.setVisible(true);

            //limitation of seven players
            if(Integer.parseInt(playerCount.getText()) > 7){
                playerCount.setText("7");
            }
        });

        // Action for the -
        lessPlayerButton.setOnAction(event -> {
            playerCount.setText(String.valueOf(Integer.parseInt(playerCount.getText()) - 1));

            //if the player count is less or equal to one -> hide the aiStrength box
            if( Integer.parseInt(playerCount.getText()) <= 1){
                playerCount.setText("1");
                aiStrength.setVisible(false);
            }
        });


        // Action for clicking Load Save button
        loadGameButton.setOnAction(e ->{

            //stop the buttons and logo moving animation
            lightGreenButtonTransition.stop();
            lightBlueButtonTransition.stop();
            blackjackTransition.stop();

            //reduce the scale of the blackjack logo
            ScaleTransition scaleTransition = new ScaleTransition(Duration.seconds(1), blackjackImageView);
            scaleTransition.setToX(0.3);
            scaleTransition.setToY(0.3);

            //set the logo to go to the top of the game
            blackjackTransition.setAutoReverse(false);
            blackjackTransition.setCycleCount(1);
            blackjackTransition.setByY(-700); // Vertical movement
            blackjackTransition.setDuration(Duration.seconds(1));

            //set the buttons to go to the bottom of the game
            lightBlueButtonTransition.setAutoReverse(false);
            lightBlueButtonTransition.setCycleCount(1);
            lightBlueButtonTransition.setByY(300); // Vertical movement

            lightGreenButtonTransition.setAutoReverse(false);
            lightGreenButtonTransition.setCycleCount(1);
            lightGreenButtonTransition.setByY(300); // Vertical movement

            //set the transition end to change the scene
            blackjackTransition.setOnFinished(finished -> {

                //start the game
                game(primaryStage, true, 0, 0, 0);

            });

            lightBlueButtonTransition.play();
            lightGreenButtonTransition.play();
            scaleTransition.play();
            blackjackTransition.play();


        });

        // Action for clicking Start New Game button
        startGameButton.setOnAction(e -> {

            //set the AI
            int ai = 1;

            // Stupid AI maps to 2. Anything else maps to 1, including the case where both boxes
            // are unchecked, since unchecking one box never checks the other.
            if (aiStrengthStupid.isSelected()) {
                ai = 2;
            } else if (aiStrengthSmart.isSelected()) {
                ai = 1;
            }

            //start the game; an empty start money, or one too big for an int, keeps the setup for it to be corrected
            int startAmount;
            try {
                startAmount = Integer.parseInt(playerStartMoney.getText());
            } catch (NumberFormatException ex) {
                playerStartMoney.requestFocus();
                return;
            }
            game(primaryStage, false, Integer.parseInt(playerCount.getText()), ai, startAmount);

        });
    }

    /**
    * Creates a JavaFX button with the specified text, image, size, and translation.
    *
    * @param buttonText      The text to be displayed on the button.
    * @param imagePath       The file path or URL of the image to be displayed on the button.
    * @param size            The desired width of the button image (height will adjust proportionally).
    * @param translateYValue The vertical translation value of the button image.
    * @return The created JavaFX Button.
    */
    private Button createButtonWithText(String buttonText, String imagePath, int size, double translateYValue) {
        
        // A "file:" URL is resolved against the working directory, like the other img/ paths in
        // this class.
        Image buttonImage = new Image(imagePath);
        ImageView buttonImageView = new ImageView(buttonImage);
        buttonImageView.setFitWidth(size);
        // Only the width is fixed, and the height follows the image's aspect ratio.
        buttonImageView.setPreserveRatio(true);

        //create button with image and text
        Button button = new Button(buttonText, buttonImageView);

        //set the image be on the center
        button.setContentDisplay(ContentDisplay.CENTER);

        //remove the padding
        button.setPadding(Insets.EMPTY);

        // Set the font and the font color to white
        Font font = Font.font("Courier New", FontWeight.BOLD, 25); 
        button.setFont(font);
        button.setTextFill(Color.WHITE);

        // Only the image is shifted, not the text, which moves the artwork relative to the
        // centered label, for example by 7 pixels on the large buttons.
        buttonImageView.setTranslateY(translateYValue);

        // Set button background color to transparent and border color to transparent
        button.setStyle("-fx-background-color: transparent; -fx-border-color: transparent;");

        // Set mouse entered event to change cursor to hand, background color to transparent, and border color to transparent
        button.setOnMouseEntered(e -> button.setStyle("-fx-cursor: hand; -fx-background-color: transparent; -fx-border-color: transparent;"));
        // Restoring the base style on exit drops the hand cursor again.
        button.setOnMouseExited(e -> button.setStyle("-fx-background-color: transparent; -fx-border-color: transparent;"));

        return button;

    }  

}
