// Stand-in for a game screen, such as chat.
package net.minecraft;

public class class_437 {}
