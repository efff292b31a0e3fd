import MainPackage.Generator;

// Prints TAN number passNr of a PIN: java -cp target/classes example/Example.java <passNr> <pin>
public class Example {
    public static void main(String[] args) {
        // A null result signals invalid input, such as passNr below 1.
        if (Generator.generateOTP(Integer.parseInt(args[0]), args[1]) == null)
            System.err.println("usage: Example <passNr> <pin> (passNr must be >= 1)");
    }
}
