package ch.valrano;

// Suits of a Carte, in the order that Carte's sign and symbol tables follow
public enum COULEUR {
    coeur, carreau, pique, trefle
}
