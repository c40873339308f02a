/*
 * Builds nb_paquet decks of nb_carte cards each, shuffling every deck before adding it; getPaquet
 * returns that same list, not a copy.
 */
package ch.valrano;

import java.util.ArrayList;
import java.util.List;

public class Paquet {
    private List<JeudeCarte> paquet;
    public Paquet(int nb_paquet, int nb_carte) {
        this.paquet = new ArrayList<>();
        for (int i = 0; i < nb_paquet; i++) {
            JeudeCarte jeuDeCarte = new JeudeCarte(nb_carte);
            jeuDeCarte.shuffle();
            paquet.add(jeuDeCarte);
        }
    }
    public List<JeudeCarte> getPaquet() {
        return paquet;
    }
}
