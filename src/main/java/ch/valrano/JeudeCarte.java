/*
 * Builds and holds an ordered list of cards that acts as a deck, with index 0 as the top. A deck
 * is made either from a card count, giving sorted ranks per suit plus jokers, or by concatenating
 * the decks of a Paquet. shuffle randomises the order, and Hand takes cards by calling
 * GetTopCarteOfGame and then RemoveCarteFromGame.
 */
package ch.valrano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JeudeCarte{
    private List<Carte> jeuDeCartes = new ArrayList<Carte>();

    public JeudeCarte(int nb) {
        for (COULEUR couleur : COULEUR.values()) {
            // Each suit gets nb/4 consecutive ranks starting at 7, and ranks past 13 wrap by
            // subtracting 13. With nb=32 a suit gets 7 to king plus the ace; nb=52 gives all 13
            // ranks. From nb/4 = 14 ranks repeat, and from 21 a rank above 13 makes Carte throw.
            for (int rang=7; rang<=(nb/4+6);rang++) {
                if(rang>13){jeuDeCartes.add(new Carte(couleur, rang-13));}
                else{jeuDeCartes.add(new Carte(couleur, rang));}
            }
        }
        // adding nb%4 jokers
        if (nb%4!=0){
            for (int x=0; x<(nb%4); x++){
                jeuDeCartes.add(new Carte(COULEUR.carreau,0));
            }
        }

        // Sorts by suit order and then by rank, so jokers sit before the ace of carreau; the deck
        // stays in this order until shuffle is called.
        Collections.sort(jeuDeCartes, new Comparator<Carte>() {
            @Override
            public int compare(Carte carte1, Carte carte2) {
                // Comparaison par couleur
                int comparaisonCouleur = carte1.getCouleur().compareTo(carte2.getCouleur());

                if (comparaisonCouleur == 0) {
                    // Si les couleurs sont identiques, comparaison par rang
                    return Integer.compare(carte1.getRang(), carte2.getRang());
                } else {
                    return comparaisonCouleur;
                }
            }
        });
    }

    public JeudeCarte(Paquet paquet) {
        List<JeudeCarte> paquets = paquet.getPaquet();
        // ajouter les cartes de chaque jeu de cartes du paquet
        for (JeudeCarte deck : paquets) {
            List<Carte> cartes = deck.getCartes();
            jeuDeCartes.addAll(cartes);
        }
    }

    public List<Carte> getCartes() {
        // Returns the internal list itself, so changes made through it change this deck.
        return jeuDeCartes;
    }

    /**
     * Throws IndexOutOfBoundsException when the deck is empty.
     */
    public Carte GetTopCarteOfGame() {return jeuDeCartes.get(0);}

    // can be called with one or more cards
    public void AddCarteToGame(Carte... cartes){
        for(Carte carte : cartes) {
            jeuDeCartes.add(carte);
        }
    }

    public void RemoveCarteFromGame(Carte... cartes){
        for(Carte carte : cartes) {
            // Removes the first card equal to each argument; since Carte keeps Object's equals,
            // only that very object matches.
            jeuDeCartes.remove(carte);
        }
    }

    public void shuffle() {
        Collections.shuffle(jeuDeCartes);
    }

    public int GetNbCards(){
        return jeuDeCartes.size();
    }

    public void ShowPaquet(){
        System.out.println("------- Paquet -------");
        for (Carte carte : jeuDeCartes) {
            System.out.println(carte.getNomComplet());
        }
        System.out.println("----------------------");
    }
}
