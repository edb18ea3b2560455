/*
 * Runs the app by hand: it starts AppDriver with its SalesServer, launches the app, prints the
 * screen, then reads one command per line from standard input and prints the screen after each
 * one. Commands either act on the app through the driver or query the server's OTP outbox and
 * pending requests. Reaching the end of input stops the driver just as "quit" does.
 */
package com.talrinia.pepsirural;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import stubserver.SalesServer;

/**
 * The start command (see README): starts the stand-in server, launches the app's launcher under
 * Robolectric and prints the screen it lands on; then reads commands from standard input, one a
 * line, and prints the screen after each. Not part of the test suite (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        System.out.println("Stand-in server at " + driver.server.baseUrl());
        driver.launch();
        System.out.println(driver.describe());
        System.out.println("commands: click ID|TEXT, type ID TEXT, pick ID N, back, wait SECONDS, "
                + "outbox MOBILE, requests, approve N, reject N, menu TITLE, launch, show, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // The split is limited to three parts, so in "type ID TEXT" everything after the ID
            // stays as a single string, spaces included.
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        driver.stop();
                        return;
                    case "click":
                        // Takes the rest of the line after "click " rather than words[1], so a
                        // button label with spaces can be clicked; a bare "click" makes substring
                        // throw, which is caught and printed below.
                        driver.click(line.trim().substring(6).trim());
                        break;
                    case "type":
                        driver.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "pick":
                        driver.pick(words[1], Integer.parseInt(words[2]));
                        break;
                    case "back":
                        driver.back();
                        break;
                    case "menu":
                        driver.menu(line.trim().substring(5).trim());
                        break;
                    case "launch":
                        driver.launch();
                        break;
                    case "wait":
                        driver.advance(Integer.parseInt(words[1]));
                        break;
                    case "outbox":
                        System.out.println(driver.server.outbox(words[1]));
                        // Server queries go to continue, which skips the screen printout at the
                        // bottom of the loop because nothing in the app changed.
                        continue;
                    case "requests":
                        for (SalesServer.Request r : driver.server.requests()) {
                            System.out.println(r.id + " " + r.kind + " rep " + r.pdaCode + " node " + r.nodeId + " state " + r.state);
                        }
                        continue;
                    case "approve":
                    case "reject":
                        // Prints the server's answer to the decision, then settles the app so it
                        // can react to the new request state before the screen is printed.
                        System.out.println(driver.server.decide(Integer.parseInt(words[1]), words[0].equals("approve")));
                        driver.settle();
                        break;
                    case "show":
                    // A blank line splits into a single empty word, so it acts like "show" and
                    // reprints the settled screen.
                    case "":
                        driver.settle();
                        break;
                    default:
                        System.out.println("unknown command: " + words[0]);
                        continue;
                }
            } catch (RuntimeException e) {
                // Bad input, such as a missing argument, a number that won't parse or a view that
                // isn't found, is printed with "! " and the loop carries on instead of ending the
                // session.
                System.out.println("! " + e.getMessage());
            }
            System.out.println(driver.describe());
        }
        driver.stop();
    }
}
